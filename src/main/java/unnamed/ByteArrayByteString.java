/*
 * Flat ByteString backed by one byte array. Every accessor offsets by leftBound(), which is 0 here
 * and can be overridden, so these methods read a window of the array. substring returns a
 * BoundedByteString over the same array instead of copying. With no tree structure, the depth is 0
 * and the string is always balanced.
 */
package unnamed;

import java.nio.charset.Charset;

public class ByteArrayByteString extends ByteString {
    public final byte[] bytes;

    public ByteArrayByteString(byte[] bytes) {
        bytes.getClass();
        // The array reference is stored as given, so later writes to it by the caller show through
        // this string.
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString)) {
            return false;
        }
        if (size() != ((ByteString) obj).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        if (!(obj instanceof ByteArrayByteString)) {
            // Other ByteString kinds get to compare themselves against this one.
            return obj.equals(this);
        }
        ByteArrayByteString other = (ByteArrayByteString) obj;
        int thisHash = this.hash;
        int otherHash = other.hash;
        // A cached hash of 0 means it has not been computed yet.
        if (thisHash == 0 || otherHash == 0 || thisHash == otherHash) {
            return rangeEquals(other, 0, size());
        }
        return false;
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public void copyToInternal(int sourceOffset, int targetOffset, int length, byte[] target) {
        System.arraycopy(this.bytes, sourceOffset, target, targetOffset, length);
    }

    @Override
    public final int getTreeDepth() {
        return 0;
    }

    @Override
    public final boolean isBalanced() {
        return true;
    }

    /**
     * Folds bytes into h with multiplier 31. For h=1 and bytes {2, 3}: 1*31+2=33, then
     * 33*31+3=1026. Bytes are signed, so 0xFF adds -1.
     */
    @Override
    public final int partialHash(int h, int offset, int length) {
        int start = leftBound() + offset;
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        for (int index = start; index < start + length; index++) {
            h = (h * 31) + this.bytes[index];
        }
        return h;
    }

    @Override
    public final int partialIsValidUtf8(int state, int offset, int length) {
        int leftBound = leftBound() + offset;
        Utf8Support.processor.getClass();
        // state carries a partial UTF-8 sequence from the previous chunk into this one.
        return Utf8Validation.partialCheck(state, leftBound, leftBound + length, this.bytes);
    }

    @Override
    public final ByteString substring(int beginIndex, int endIndex) {
        int length = ByteString.checkRange(beginIndex, endIndex, size());
        // An empty range returns the shared EMPTY instance.
        if (length == 0) {
            return ByteString.EMPTY;
        }
        return new BoundedByteString(this.bytes, leftBound() + beginIndex, length);
    }

    @Override
    public final String toStringInternal(Charset charset) {
        return new String(this.bytes, leftBound(), size(), charset);
    }

    @Override
    public final void writeTo(ByteSink output) {
        output.write(leftBound(), size(), this.bytes);
    }

    @Override
    public final boolean isValidUtf8() {
        int leftBound = leftBound();
        int size = size() + leftBound;
        Utf8Support.processor.getClass();
        // A final state of 0 means the whole range ends on a complete, valid sequence.
        return Utf8Validation.partialCheck(0, leftBound, size, this.bytes) == 0;
    }

    public int leftBound() {
        return 0;
    }

    /**
     * Compares this string from its start with other from offset. For offset 2 and length 3, other
     * must hold at least 5 bytes, or an exception is thrown.
     */
    public final boolean rangeEquals(ByteArrayByteString other, int offset, int length) {
        if (length > other.size()) {
            throw new IllegalArgumentException("Length too large: " + length + size());
        } else if (offset + length <= other.size()) {
            byte[] otherBytes = other.bytes;
            int end = leftBound() + length;
            int thisIndex = leftBound();
            int otherIndex = other.leftBound() + offset;
            while (thisIndex < end) {
                if (this.bytes[thisIndex] != otherBytes[otherIndex]) {
                    return false;
                }
                thisIndex++;
                otherIndex++;
            }
            return true;
        } else {
            int size = other.size();
            throw new IllegalArgumentException(ReflectiveUtils.buildStringWithTwoInts("Ran off end of other: ", offset, ", ", length, ", ").append(size).toString());
        }
    }
}
