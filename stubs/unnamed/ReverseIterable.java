/*
 * Stand-in for kotlin's reversed read-only view of a list (asReversed), walked with a list
 * iterator from the end.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ReverseIterable implements Iterable {
    public final int kind;
    public final List list;

    public ReverseIterable(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Iterator iterator() {
        return new ReverseIterator(this.list);
    }
}
