/*
 * Stand-in for the iterator of kotlin's reversed list view: it walks the list's ListIterator
 * backwards.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReverseIterator implements Iterator {
    public final ListIterator listIterator;

    public ReverseIterator(List list) {
        this.listIterator = list.listIterator(list.size());
    }

    @Override
    public boolean hasNext() {
        return this.listIterator.hasPrevious();
    }

    @Override
    public Object next() {
        return this.listIterator.previous();
    }
}
