/*
 * Guava's transforming list iterator under an R8 name: maps each element of the backing iterator with
 * the wk4 mapper of its WrappedSequentialList. The int is R8's class-merge selector.
 */
package unnamed;

import java.util.ListIterator;

public final class t83 extends TransformingListIterator {
    private final WrappedSequentialList owner;

    public t83(WrappedSequentialList owner, ListIterator backing, int kind) {
        super(backing);
        this.owner = owner;
    }

    @Override
    public Object transform(Object element) {
        return ((wk4) owner.mapper).apply(element);
    }
}
