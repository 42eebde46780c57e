/*
 * Stand-in for kotlin's ListBuilder (buildList) under its R8 name: a growable list that turns
 * read-only once built. makeImmutable checks that it is still mutable; ListUtils2.markComplete then
 * sets immutable and hands out EMPTY for an empty list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

public final class GrowableList extends AbstractList {
    public static final GrowableList EMPTY = new GrowableList(0);

    static {
        EMPTY.immutable = true;
    }

    private final ArrayList backing;
    public int size;
    public boolean immutable;

    public GrowableList(int initialCapacity) {
        this.backing = new ArrayList(initialCapacity);
    }

    public void makeImmutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return backing.get(index);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, Object element) {
        makeImmutable();
        backing.add(index, element);
        size = backing.size();
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        makeImmutable();
        return backing.set(index, element);
    }

    @Override
    public Object remove(int index) {
        makeImmutable();
        Object removed = backing.remove(index);
        size = backing.size();
        modCount++;
        return removed;
    }
}
