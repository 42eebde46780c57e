/*
 * Holds capture state: a SizedCache built with 5, insertion-ordered entries and listeners, and a
 * volatile released flag.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CaptureCache {
  public final SizedCache cache = new SizedCache(5);
  public final LinkedHashMap entries = new LinkedHashMap<>();
  public final LinkedHashSet listeners = new LinkedHashSet<>();

  public volatile boolean released;
}
