/*
 * Stand-in for protobuf-lite's ByteString: an immutable run of bytes. ByteArrayByteString is the
 * flat kind, BoundedByteString a window on one.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * Declares the abstract byte-string operations and adds three helpers. hashCode caches partialHash
 * over the whole string and turns a result of 0 into 1, so that 0 can keep meaning "not yet
 * computed". checkRange and checkIndex throw index exceptions.
 */
public abstract class ByteString {
    public static final ByteString EMPTY = new ByteArrayByteString(new byte[0]);

    /** The hash code once computed; 0 until then. */
    protected int hash;

    public abstract byte byteAt(int index);

    public abstract byte internalByteAt(int index);

    public abstract int size();

    public abstract void copyToInternal(int sourceOffset, int targetOffset, int length, byte[] target);

    public abstract int getTreeDepth();

    public abstract boolean isBalanced();

    public abstract int partialHash(int h, int offset, int length);

    public abstract int partialIsValidUtf8(int state, int offset, int length);

    public abstract ByteString substring(int beginIndex, int endIndex);

    public abstract String toStringInternal(Charset charset);

    public abstract void writeTo(ByteSink output);

    public abstract boolean isValidUtf8();

    @Override
    public final int hashCode() {
        int h = this.hash;
        if (h == 0) {
            int size = size();
            h = partialHash(size, 0, size);
            if (h == 0) {
                h = 1;
            }
            this.hash = h;
        }
        return h;
    }

    /** Checks that [startIndex, endIndex) lies in [0, size) and returns its length. */
    public static int checkRange(int startIndex, int endIndex, int size) {
        int length = endIndex - startIndex;
        if ((startIndex | endIndex | length | (size - endIndex)) < 0) {
            if (startIndex < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + startIndex + " < 0");
            }
            if (endIndex < startIndex) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + startIndex + ", " + endIndex);
            }
            throw new IndexOutOfBoundsException("End index: " + endIndex + " >= " + size);
        }
        return length;
    }

    static void checkIndex(int index, int size) {
        if (((size - (index + 1)) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
            }
            throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + size);
        }
    }
}
