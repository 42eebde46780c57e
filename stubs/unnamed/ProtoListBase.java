/*
 * Stand-in for protobuf-lite's AbstractProtobufList: a repeated field's list, which can be frozen
 * (mutable turns false) and then refuses changes.
 */
package unnamed;

import java.util.AbstractList;

public abstract class ProtoListBase extends AbstractList implements RandomAccessList {
    public boolean mutable;

    protected ProtoListBase(boolean mutable) {
        this.mutable = mutable;
    }

    public final void makeImmutable() {
        this.mutable = false;
    }

    protected final void ensureIsMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    protected final void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }
}
