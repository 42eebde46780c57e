/*
 * Stand-in for kotlin.collections.AbstractList's IteratorImpl under an R8 name: walks a read-only
 * list by index.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ReadOnlyIterator implements Iterator {
    private final ReadOnlyListBase list;
    private int index;

    public ReadOnlyIterator(ReadOnlyListBase list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
