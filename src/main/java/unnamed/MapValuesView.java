package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** {@link Collection} view of the values in the {@link OverlayConfig}.  */
public final class MapValuesView extends AbstractCollection implements Collection, CollectionMarker {
    public final OverlayConfig map;

    public MapValuesView(OverlayConfig wrapper) {
        this.map = wrapper;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return map.containsValue(o);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final boolean remove(Object o) {
        OverlayConfig wrapper = map;
        wrapper.checkMutable();

        int index = wrapper.indexOfValue(o);

        if (index < 0) {
            return false;
        }

        wrapper.removeValueAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection c) {
        map.checkMutable();
        return super.removeAll(c);
    }

    @Override
    public final boolean retainAll(Collection c) {
        map.checkMutable();
        return super.retainAll(c);
    }

    @Override
    public final int size() {
        return map.length;
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(map, 2);
    }
}
