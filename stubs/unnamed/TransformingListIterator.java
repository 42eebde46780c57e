/*
 * Stand-in for Guava's TransformedListIterator: a list iterator over a backing one that hands out
 * transform(element); it can move and remove but not set or add.
 */
package unnamed;

import java.util.ListIterator;

public abstract class TransformingListIterator implements ListIterator {
    private final ListIterator backing;

    public TransformingListIterator(ListIterator backing) {
        this.backing = backing;
    }

    public abstract Object transform(Object element);

    @Override
    public final boolean hasNext() {
        return backing.hasNext();
    }

    @Override
    public final Object next() {
        return transform(backing.next());
    }

    @Override
    public final boolean hasPrevious() {
        return backing.hasPrevious();
    }

    @Override
    public final Object previous() {
        return transform(backing.previous());
    }

    @Override
    public final int nextIndex() {
        return backing.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return backing.previousIndex();
    }

    @Override
    public final void remove() {
        backing.remove();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException("not supported");
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException("not supported");
    }
}
