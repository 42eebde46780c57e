/*
 * Stand-in for protobuf-lite's IntArrayList, the list of a repeated int32 or enum field. The
 * message files name it through IntListAccess, IntFieldList and GmsIntList; EMPTY is the frozen empty
 * list they start from.
 */
package unnamed;

import java.util.Arrays;

public final class IntProtoList extends ProtoListBase implements IntListAccess, IntFieldList, GmsIntList {
    public static final IntProtoList EMPTY = new IntProtoList(new int[0], 0, false);

    private int[] elements;
    private int size;

    private IntProtoList(int[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        checkIndex(index, this.size);
        return this.elements[index];
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
        }
        if (this.size == this.elements.length) {
            this.elements = Arrays.copyOf(this.elements, this.size * 3 / 2 + 1);
        }
        System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
        this.elements[index] = (Integer) element;
        this.size++;
        this.modCount++;
    }

    @Override
    public RandomAccessList tailFrom(int capacity) {
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new IntProtoList(Arrays.copyOf(this.elements, capacity), this.size, true);
    }
}
