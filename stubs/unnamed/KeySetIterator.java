/*
 * Stand-in for androidx.collection's IndexBasedArrayIterator over an ArrayMap's keys: walks the keys
 * by index; remove takes out the entry last handed out. The int is the index it starts from.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class KeySetIterator implements Iterator {
    private final IndexedMap map;
    private int index;
    private boolean canRemove;

    public KeySetIterator(IndexedMap map, int start) {
        this.map = map;
        this.index = start;
    }

    @Override
    public boolean hasNext() {
        return index < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        return map.keyAt(index++);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        map.removeAt(--index);
        canRemove = false;
    }
}
