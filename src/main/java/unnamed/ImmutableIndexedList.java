/*
 * Base for read-only random-access lists, with search, equality, hashing, copying and iteration
 * all built on size() and get(index). Every mutator throws UnsupportedOperationException. Empty
 * results reuse the shared ImmutableObjectList.EMPTY and emptyIterator instead of allocating.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableIndexedList extends AbstractCollectionBase implements List, RandomAccess {
    public static final ImmutableListIterator emptyIterator = new ImmutableListIterator(ImmutableObjectList.EMPTY, 0);

    /**
     * A count of 0 returns the shared EMPTY list whatever the array holds; any other count is
     * passed with the array to a new ImmutableObjectList.
     */
    public static ImmutableObjectList fromArray(Object[] elements, int count) {
        if (count != 0)
            return new ImmutableObjectList(elements, count);
        return ImmutableObjectList.EMPTY;
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object element) {
        boolean bool = false;
        if (indexOf(element) >= 0)
            bool = true;
        return bool;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof List))
            return false;
        List list = (List) other;
        int size = size();
        if (size != list.size())
            return false;
        // A RandomAccess peer is compared index by index; any other list is walked with iterators
        // in step.
        if (list instanceof RandomAccess) {
            for (int j = 0; j < size; j++) {
                Object object1 = get(j);
                Object object2 = list.get(j);
                // The same reference or two nulls count as equal; null against non-null does not.
                if (object1 != object2 && (object1 == null || !object1.equals(object2)))
                    return false;
            }
            return true;
        }
        ImmutableListIterator ownIterator = listIterator(0);
        Iterator otherIterator = list.iterator();
        while (true) {
            if (!ownIterator.hasNext())
                return !otherIterator.hasNext();
            if (!otherIterator.hasNext())
                return false;
            Object object1 = ownIterator.next();
            Object object2 = otherIterator.next();
            if (object1 == object2 || (object1 != null && object1.equals(object2)))
                continue;
            return false;
        }
    }

    @Override
    public int copyTo(Object[] target) {
        // target needs at least size() slots; the returned count is how many were filled from
        // index 0.
        int i = size();
        for (int j = 0; j < i; j++)
            target[j] = get(j);
        return i;
    }

    @Override
    public final int hashCode() {
        int i = size();
        int j = 1;
        // Uses the List contract's 31-based formula, e.g. [a, b] gives 31 * (31 + a.hashCode()) +
        // b.hashCode().
        for (int k = 0; k < i; ) {
            j = j * 31 + get(k).hashCode();
            k++;
        }
        return j;
    }

    @Override
    public final int indexOf(Object element) {
        // null is never reported as present, so contains(null) is false as well.
        if (element == null)
            return -1;
        int i = size();
        for (int j = 0; j < i; j++) {
            if (element.equals(get(j)))
                return j;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableIndexedList subList(int startIndex, int endIndex) {
        // With size 5, subList(1, 3) gives a two-element view starting at index 1; the full range
        // returns this list and an empty range returns EMPTY.
        IndexChecks.checkPositionIndexes(startIndex, endIndex, this.size());
        int size = endIndex - startIndex;
        if (size == this.size()) {
            return this;
        }
        if (size == 0)
            return ImmutableObjectList.EMPTY;
        return new ImmutableSubList(this, startIndex, size);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element == null)
            return -1;
        for (int i = size() - 1; i >= 0; i--) {
            if (element.equals(get(i)))
                return i;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableListIterator listIterator(int index) {
        IndexChecks.checkPositionIndex(index, size());
        // All empty lists share one iterator, since position 0 is the only valid index and there
        // is nothing to yield.
        if (isEmpty()) {
            return emptyIterator;
        }
        return new ImmutableListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    public ImmutableIndexedList(int tag) {
        super(tag);
    }
}
