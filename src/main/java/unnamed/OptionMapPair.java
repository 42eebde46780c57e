/*
 * An OptionContainer whose two maps must be non-null; both are stored as passed, without a copy.
 */
package unnamed;

import java.util.Map;

/** Holds two option maps. */
public final class OptionMapPair implements OptionContainer {
  public final Map primary;
  public final Map secondary;

  public OptionMapPair(Map primary, Map secondary) {
    primary.getClass();
    secondary.getClass();
    this.primary = primary;
    this.secondary = secondary;
  }
}
