/*
 * Stand-in for protobuf-lite's CodedOutputStream writing into a byte array. bindingType is the
 * write position; toByteArray checks it reached the end. A string goes out as its UTF-8 bytes, which
 * is also what protobuf falls back to for ill-formed UTF-16.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class CodedOutput extends ByteSink {
    private final byte[] buffer;
    private final int limit;
    public int bindingType;

    public CodedOutput(byte[] buffer, int limit) {
        this.buffer = buffer;
        this.limit = limit;
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeUInt32NoTag((fieldNumber << 3) | wireType);
    }

    public void writeInt32NoTag(int value) {
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            // a negative int32 takes the ten bytes of its sign-extended int64
            writeUInt64NoTag(value);
        }
    }

    public void writeUInt32NoTag(int value) {
        while ((value & ~0x7F) != 0) {
            write((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        write((byte) value);
    }

    public void writeUInt64NoTag(long value) {
        while ((value & ~0x7FL) != 0) {
            write((byte) (((int) value & 0x7F) | 0x80));
            value >>>= 7;
        }
        write((byte) value);
    }

    public void writeFixed32NoTag(int value) {
        write((byte) value);
        write((byte) (value >> 8));
        write((byte) (value >> 16));
        write((byte) (value >> 24));
    }

    public void writeFixed64NoTag(long value) {
        writeFixed32NoTag((int) value);
        writeFixed32NoTag((int) (value >> 32));
    }

    public void write(byte value) {
        if (this.bindingType >= this.limit) {
            // Running out of room throws IndexOutOfBoundsException in this stub, whereas
            // protobuf's array-backed CodedOutputStream throws its OutOfSpaceException, which is
            // an IOException, carrying this same position, limit and length message.
            throw new IndexOutOfBoundsException("Pos: " + this.bindingType + ", limit: " + this.limit + ", len: 1");
        }
        this.buffer[this.bindingType++] = value;
    }

    public void write(byte[] value, int offset, int length) {
        if (this.limit - this.bindingType < length) {
            // As with the single byte, an array that does not fit throws IndexOutOfBoundsException
            // here rather than protobuf's OutOfSpaceException.
            throw new IndexOutOfBoundsException("Pos: " + this.bindingType + ", limit: " + this.limit + ", len: " + length);
        }
        System.arraycopy(value, offset, this.buffer, this.bindingType, length);
        this.bindingType += length;
    }

    @Override
    public void write(int offset, int length, byte[] value) {
        write(value, offset, length);
    }

    public void writeStringNoTag(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeUInt32NoTag(bytes.length);
        write(bytes, 0, bytes.length);
    }

    public void writeBytesNoTag(ByteString value) {
        writeUInt32NoTag(value.size());
        value.writeTo(this);
    }

    public static int computeTagSize(int fieldNumber) {
        return computeUInt32SizeNoTag(fieldNumber << 3);
    }

    public static int computeUInt32SizeNoTag(int value) {
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public static int computeUInt64SizeNoTag(long value) {
        if ((value & (~0L << 7)) == 0L) {
            return 1;
        }
        if (value < 0L) {
            return 10;
        }
        int n = 2;
        if ((value & (~0L << 35)) != 0L) {
            n += 4;
            value >>>= 28;
        }
        if ((value & (~0L << 21)) != 0L) {
            n += 2;
            value >>>= 14;
        }
        if ((value & (~0L << 14)) != 0L) {
            n += 1;
        }
        return n;
    }
}
