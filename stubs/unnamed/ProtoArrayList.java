/*
 * Stand-in for protobuf-lite's ProtobufArrayList, the list of a repeated string, bytes or message
 * field. The message files name it through several interfaces (FieldList, MessageList,
 * RepeatedField, GmsProtobufList, ProtoList); its EMPTY is the frozen empty list they start from.
 */
package unnamed;

import java.util.Arrays;

public final class ProtoArrayList extends ProtoListBase implements FieldList, MessageList, RepeatedField, GmsProtobufList, ProtoList {
    public static final ProtoArrayList EMPTY = new ProtoArrayList(new Object[0], 0, false);

    private Object[] elements;
    private int size;

    private ProtoArrayList(Object[] elements, int size, boolean mutable) {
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
        this.elements[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override
    public RandomAccessList tailFrom(int capacity) {
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new ProtoArrayList(Arrays.copyOf(this.elements, capacity), this.size, true);
    }
}
