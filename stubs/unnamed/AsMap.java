/*
 * Stand-in for Guava's AbstractMapBasedMultimap.AsMap: the multimap seen as a map from key to value
 * collection; `submap` is the underlying map and `multimap` the multimap.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public class AsMap {
    public final Map<Object, Collection> submap;
    public final AbstractMapBasedMultimap multimap;

    public AsMap(AbstractMapBasedMultimap multimap, Map<Object, Collection> map) {
        this.multimap = multimap;
        this.submap = map;
    }
}
