/*
 * Stand-in for Guava's AbstractMapBasedMultimap.WrappedList under its R8 name: the values of one key
 * as a live view; `b` is the collection behind it. d refreshes it from the multimap when it has gone
 * empty (refreshIfEmpty); e drops the key from the multimap once it is empty (removeIfEmpty).
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public class d53 extends AbstractList {
    public final AbstractMapBasedMultimap multimap;
    public final Object key;
    public Collection b;
    public final d53 ancestor;

    public d53(AbstractMapBasedMultimap multimap, Object key, List delegate, d53 ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.b = delegate;
        this.ancestor = ancestor;
    }

    public final void d() {
        if (ancestor != null) {
            ancestor.d();
        } else if (b.isEmpty()) {
            Collection current = multimap.map.get(key);
            if (current != null) {
                b = current;
            }
        }
    }

    public final void e() {
        if (ancestor != null) {
            ancestor.e();
        } else if (b.isEmpty()) {
            multimap.map.remove(key);
        }
    }

    @Override
    public Object get(int index) {
        d();
        return ((List) b).get(index);
    }

    @Override
    public int size() {
        d();
        return b.size();
    }
}
