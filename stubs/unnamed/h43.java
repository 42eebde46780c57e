/*
 * Stand-in for Guava's AbstractMapBasedMultimap.AsMap under its R8 name: the multimap seen as a map
 * from key to value collection; `c` is the underlying map and `d` the multimap.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public class h43 {
    public final Map<Object, Collection> c;
    public final AbstractMapBasedMultimap d;

    public h43(AbstractMapBasedMultimap multimap, Map<Object, Collection> map) {
        this.d = multimap;
        this.c = map;
    }
}
