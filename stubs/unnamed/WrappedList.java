/*
 * Stand-in for Guava's AbstractMapBasedMultimap.WrappedList: the values of one key as a live view;
 * `delegate` is the collection behind it. refreshIfEmpty refreshes it from the multimap when it has
 * gone empty; removeIfEmpty drops the key from the multimap once it is empty.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public class WrappedList extends AbstractList {
    public final AbstractMapBasedMultimap multimap;
    public final Object key;
    public Collection delegate;
    public final WrappedList ancestor;

    public WrappedList(AbstractMapBasedMultimap multimap, Object key, List delegate, WrappedList ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    public final void refreshIfEmpty() {
        if (ancestor != null) {
            ancestor.refreshIfEmpty();
        } else if (delegate.isEmpty()) {
            Collection current = multimap.map.get(key);
            if (current != null) {
                delegate = current;
            }
        }
    }

    public final void removeIfEmpty() {
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            multimap.map.remove(key);
        }
    }

    @Override
    public Object get(int index) {
        refreshIfEmpty();
        return ((List) delegate).get(index);
    }

    @Override
    public int size() {
        refreshIfEmpty();
        return delegate.size();
    }
}
