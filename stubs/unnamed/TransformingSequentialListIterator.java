/*
 * Guava's transforming list iterator (the anonymous one in Lists.TransformingSequentialList): maps
 * each element of the backing iterator with the Function mapper of its WrappedSequentialList. The int
 * is R8's class-merge selector.
 */
package unnamed;

import java.util.ListIterator;

public final class TransformingSequentialListIterator extends TransformingListIterator {
    private final WrappedSequentialList owner;

    public TransformingSequentialListIterator(WrappedSequentialList owner, ListIterator backing, int kind) {
        super(backing);
        this.owner = owner;
    }

    @Override
    public Object transform(Object element) {
        return ((Function) owner.mapper).apply(element);
    }
}
