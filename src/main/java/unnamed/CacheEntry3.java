/*
 * A named process-wide entry (SharedCacheAccess): one per name, bound to the class key it was first
 * asked for with.
 */
package unnamed;

import java.util.HashMap;

import kotlin.reflect.KClass;

public final class CacheEntry3 {
    public static final HashMap<String, CacheEntry3> cache = new HashMap<>();

    public final String name;
    public final KClass key;

    public CacheEntry3(String name, KClass key) {
        this.name = name;
        this.key = key;
    }
}
