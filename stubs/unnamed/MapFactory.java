/*
 * Stand-in for kotlin.collections.MapsKt under its R8 name, over the EventEntry pairs.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory {
    private MapFactory() {
    }

    /** A map of the pairs in their order; a later pair with the same key wins. */
    public static Map mapOf(EventEntry... pairs) {
        Map map = new LinkedHashMap(pairs.length * 2);
        for (EventEntry pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
