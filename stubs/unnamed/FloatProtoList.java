/*
 * Stand-in for protobuf-lite's FloatArrayList, the list of a repeated float field; EMPTY is the
 * frozen empty list messages start from.
 */
package unnamed;

import java.util.Arrays;

/**
 * Only get, size, add and tailFrom are written here, with the same growth to size * 3 / 2 + 1 and
 * the same capacity check as protobuf-lite's FloatArrayList, which also has getFloat, setFloat,
 * remove, addAll and its own equals and hashCode.
 */
public final class FloatProtoList extends ProtoListBase implements ProtoList, NumberListAccess {
    public static final FloatProtoList EMPTY = new FloatProtoList(new float[0], 0, false);

    public float[] elements;
    public int size;

    public FloatProtoList(float[] elements, int size, boolean mutable) {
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

    public void add(float element) {
        add(this.size, (Object) element);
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
        this.elements[index] = (Float) element;
        this.size++;
        this.modCount++;
    }

    @Override
    public RandomAccessList tailFrom(int capacity) {
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new FloatProtoList(Arrays.copyOf(this.elements, capacity), this.size, true);
    }
}
