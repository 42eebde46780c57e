/*
 * Stand-in for protobuf-lite's MapFieldSchemaLite: joins and freezes map fields. A map field holds
 * a LinkedHashMap while it may change and a read-only view once frozen.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFieldHandler {
    Map merge(Object mine, Object other) {
        Map into = (Map) mine;
        Map from = (Map) other;
        if (!from.isEmpty()) {
            if (!(into instanceof LinkedHashMap)) {
                into = new LinkedHashMap(into);
            }
            into.putAll(from);
        }
        return into;
    }

    Map mutable(Object map) {
        return map instanceof LinkedHashMap ? (Map) map : new LinkedHashMap((Map) map);
    }

    Map toImmutable(Object map) {
        return map instanceof LinkedHashMap ? Collections.unmodifiableMap((Map) map) : (Map) map;
    }
}
