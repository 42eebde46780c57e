/*
 * Stand-in for protobuf-lite's ByteString.BoundedByteString: a window on a byte array, shared with
 * the ByteString it was cut from.
 */
package unnamed;

public final class BoundedByteString extends ByteArrayByteString {
    private final int bytesOffset;
    private final int bytesLength;

    public BoundedByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        ByteString.checkRange(offset, offset + length, bytes.length);
        this.bytesOffset = offset;
        this.bytesLength = length;
    }

    @Override
    public byte byteAt(int index) {
        ByteString.checkIndex(index, size());
        return this.bytes[this.bytesOffset + index];
    }

    @Override
    public byte internalByteAt(int index) {
        return this.bytes[this.bytesOffset + index];
    }

    @Override
    public int size() {
        return this.bytesLength;
    }

    @Override
    public int leftBound() {
        return this.bytesOffset;
    }

    @Override
    public void copyToInternal(int sourceOffset, int targetOffset, int length, byte[] target) {
        System.arraycopy(this.bytes, this.bytesOffset + sourceOffset, target, targetOffset, length);
    }
}
