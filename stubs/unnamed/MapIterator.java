/*
 * Stand-in for kotlin's MapBuilder iterators under an R8 name: walks an OverlayConfig by index and
 * hands out its keys (kind 0) or values (kind 2); remove takes out the entry last handed out.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator {
    private final OverlayConfig map;
    private final int kind;
    private int index;
    private int lastIndex = -1;

    public MapIterator(OverlayConfig map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        lastIndex = index++;
        return kind == 0 ? map.keys.get(lastIndex) : map.values.get(lastIndex);
    }

    @Override
    public void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        map.removeValueAt(lastIndex);
        index = lastIndex;
        lastIndex = -1;
    }
}
