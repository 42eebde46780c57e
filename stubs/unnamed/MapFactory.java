/*
 * Stand-in for kotlin.collections.MapsKt under its R8 name, over the EventEntry pairs.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public class MapFactory {
    /** MapUtil, MapUtils and MapBuilder are the same helper under other names: thin subclasses. */
    protected MapFactory() {
    }

    /** A map of the pairs in their order; a later pair with the same key wins. */
    public static Map mapOf(EventEntry... pairs) {
        Map map = new LinkedHashMap(pairs.length * 2);
        for (EventEntry pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static Map of(EventEntry... pairs) {
        return mapOf(pairs);
    }

    public static Map mapOfPairs(EventEntry... pairs) {
        return mapOf(pairs);
    }

    public static LinkedHashMap linkedMapOf(EventEntry... pairs) {
        return (LinkedHashMap) mapOf(pairs);
    }

    public static LinkedHashMap linkedOf(EventEntry... pairs) {
        return (LinkedHashMap) mapOf(pairs);
    }

    public static LinkedHashMap ofEntries(EventEntry... pairs) {
        return (LinkedHashMap) mapOf(pairs);
    }

    /** toMap over a list of pairs. */
    public static Map fromEntries(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        putAll(map, pairs);
        return map;
    }

    public static void putAll(Map map, Iterable pairs) {
        for (Object pair : pairs) {
            map.put(((EventEntry) pair).first, ((EventEntry) pair).second);
        }
    }

    public static Map copyOf(Map map) {
        return MapsKt.toMap(map);
    }

    public static Map plus(Map map, Map other) {
        return MapsKt.plus(map, other);
    }

    public static Map withoutKey(Map map, Object key) {
        return MapsKt.minus(map, key);
    }

    public static Object getValue(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }
}
