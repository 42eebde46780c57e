/*
 * Finds or creates a named entry in CacheEntry3's static map while holding a lock on that map, so
 * callers that race on one name get the same entry.
 */
package unnamed;

import java.util.HashMap;

public abstract class SharedCacheAccess
{

public static CacheEntry3 getOrCreateEntry(String name, kotlin.reflect.KClass key)
{
  HashMap<String, CacheEntry3> map = CacheEntry3.cache;
  synchronized (map) {
    CacheEntry3 e;
    if ((e = (CacheEntry3) map.get(name)) == null) {
      e = new CacheEntry3(name, key);

      map.put(name, e);
    }
    // A name already in the map must come with an equal key; reusing a name with a different key
    // throws IllegalStateException.
    if (!e.key.equals(key)) {
      throw new IllegalStateException("Check failed.");
    }
    return e;
  }
}
}
