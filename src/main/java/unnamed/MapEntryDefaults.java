/*
 * Holds a shared map entry description with string keys and message values.
 */
package unnamed;

public abstract class MapEntryDefaults {
  public static final MapEntryMetadata DEFAULT_ENTRY_SCHEMA =
      new MapEntryMetadata(WireFieldType.STRING, WireFieldType.MESSAGE, ValueMessage.getDefaultInstance());
}
