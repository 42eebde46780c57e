/*
 * Stand-in for kotlin.collections.ArrayDeque under an R8 name (the real one is final): a resizable
 * ring buffer whose element count is read through the `size` field, as the callers do; iterating
 * walks a copy, first to last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class RingDeque implements Iterable {
    public int size;
    private Object[] elements = new Object[16];
    private int head;

    public void addLast(Object element) {
        if (size == elements.length) {
            Object[] grown = new Object[elements.length * 2];
            for (int i = 0; i < size; i++) {
                grown[i] = elements[(head + i) % elements.length];
            }
            elements = grown;
            head = 0;
        }
        elements[(head + size) % elements.length] = element;
        size++;
    }

    public Object removeFirst() {
        if (size == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object first = elements[head];
        elements[head] = null;
        head = (head + 1) % elements.length;
        size--;
        return first;
    }

    public void clear() {
        elements = new Object[16];
        head = 0;
        size = 0;
    }

    /** The elements from first to last, as a new list. */
    public List toList() {
        ArrayList list = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            list.add(elements[(head + i) % elements.length]);
        }
        return list;
    }

    @Override
    public Iterator iterator() {
        return toList().iterator();
    }
}
