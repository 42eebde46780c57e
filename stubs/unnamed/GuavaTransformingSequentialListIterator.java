/*
 * A second copy of Guava's transforming list iterator (see TransformingSequentialListIterator): maps
 * each element of the backing iterator with the GuavaFunction mapper of its WrappedSequentialList.
 * The int is R8's class-merge selector.
 */
package unnamed;

import java.util.ListIterator;

public final class GuavaTransformingSequentialListIterator extends TransformingListIterator {
    private final WrappedSequentialList owner;

    public GuavaTransformingSequentialListIterator(WrappedSequentialList owner, ListIterator backing, int kind) {
        super(backing);
        this.owner = owner;
    }

    @Override
    public Object transform(Object element) {
        return ((GuavaFunction) owner.mapper).apply(element);
    }
}
