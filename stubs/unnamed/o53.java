/*
 * Stand-in for Guava's AbstractMapBasedMultimap under its R8 name: a multimap kept as a map from each
 * key to the collection of its values.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public class o53 {
    public final Map<Object, Collection> map;

    public o53(Map<Object, Collection> map) {
        this.map = map;
    }
}
