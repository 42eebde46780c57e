/*
 * Stand-in for Guava's AbstractMapBasedMultimap: a multimap kept as a map from each
 * key to the collection of its values.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public class AbstractMapBasedMultimap {
    public final Map<Object, Collection> map;

    public AbstractMapBasedMultimap(Map<Object, Collection> map) {
        this.map = map;
    }
}
