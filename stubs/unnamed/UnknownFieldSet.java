/*
 * Stand-in for protobuf-lite's UnknownFieldSetLite: the fields a message read and no schema entry
 * names, as tags with their values (varint and fixed64 as Long, fixed32 as Integer,
 * length-delimited as ByteString, a group as another UnknownFieldSet).
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);

    /**
     * count, tags and values are public and writable here, while protobuf's UnknownFieldSetLite
     * keeps its count, tags and objects private.
     */
    public int count;
    public int[] tags;
    public Object[] values;
    private boolean mutable;

    private UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    static UnknownFieldSet newInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    static UnknownFieldSet mutableCopyOf(UnknownFieldSet first, UnknownFieldSet second) {
        int count = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] values = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, values, first.count, second.count);
        return new UnknownFieldSet(count, tags, values, true);
    }

    boolean isMutable() {
        return this.mutable;
    }

    void makeImmutable() {
        this.mutable = false;
    }

    void storeField(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        if (this.count == this.tags.length) {
            int capacity = this.count < 4 ? 8 : this.count * 2;
            this.tags = Arrays.copyOf(this.tags, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
        this.tags[this.count] = tag;
        this.values[this.count] = value;
        this.count++;
    }

    /**
     * The size is recomputed on every call, nested groups included; protobuf's UnknownFieldSetLite
     * keeps it in a memoized field after the first computation.
     */
    int serializedSize() {
        int size = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            int fieldNumber = tag >>> 3;
            Object value = this.values[i];
            switch (tag & 7) {
                case 0:
                    size += CodedOutput.computeTagSize(fieldNumber) + CodedOutput.computeUInt64SizeNoTag((Long) value);
                    break;
                case 1:
                    size += CodedOutput.computeTagSize(fieldNumber) + 8;
                    break;
                case 2:
                    int length = ((ByteString) value).size();
                    size += CodedOutput.computeTagSize(fieldNumber) + CodedOutput.computeUInt32SizeNoTag(length) + length;
                    break;
                case 3:
                    size += CodedOutput.computeTagSize(fieldNumber) * 2 + ((UnknownFieldSet) value).serializedSize();
                    break;
                case 5:
                    size += CodedOutput.computeTagSize(fieldNumber) + 4;
                    break;
                default:
                    throw new IllegalStateException(new ProtoParseException("Protocol message tag had invalid wire type."));
            }
        }
        return size;
    }

    void writeTo(CodedOutput output) {
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            int fieldNumber = tag >>> 3;
            Object value = this.values[i];
            switch (tag & 7) {
                case 0:
                    output.writeTag(fieldNumber, 0);
                    output.writeUInt64NoTag((Long) value);
                    break;
                case 1:
                    output.writeTag(fieldNumber, 1);
                    output.writeFixed64NoTag((Long) value);
                    break;
                case 2:
                    output.writeTag(fieldNumber, 2);
                    output.writeBytesNoTag((ByteString) value);
                    break;
                case 3:
                    output.writeTag(fieldNumber, 3);
                    ((UnknownFieldSet) value).writeTo(output);
                    output.writeTag(fieldNumber, 4);
                    break;
                case 5:
                    output.writeTag(fieldNumber, 5);
                    output.writeFixed32NoTag((Integer) value);
                    break;
                default:
                    throw new IllegalStateException(new ProtoParseException("Protocol message tag had invalid wire type."));
            }
        }
    }

    /** Size in the message-set form: each field an item group with its number and its bytes. */
    int serializedSizeAsMessageSet() {
        int size = 0;
        for (int i = 0; i < this.count; i++) {
            int length = ((ByteString) this.values[i]).size();
            size += CodedOutput.computeTagSize(1) * 2
                    + CodedOutput.computeTagSize(2) + CodedOutput.computeUInt32SizeNoTag(this.tags[i] >>> 3)
                    + CodedOutput.computeTagSize(3) + CodedOutput.computeUInt32SizeNoTag(length) + length;
        }
        return size;
    }

    void writeAsMessageSetTo(CodedOutput output) {
        for (int i = 0; i < this.count; i++) {
            output.writeTag(1, 3);
            output.writeTag(2, 0);
            output.writeUInt32NoTag(this.tags[i] >>> 3);
            output.writeTag(3, 2);
            output.writeBytesNoTag((ByteString) this.values[i]);
            output.writeTag(1, 4);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet that = (UnknownFieldSet) other;
        return this.count == that.count
                && Arrays.equals(this.tags, 0, this.count, that.tags, 0, that.count)
                && Arrays.equals(this.values, 0, this.count, that.values, 0, that.count);
    }

    @Override
    public int hashCode() {
        // Tags and values are mixed into one running hash here; protobuf folds the tag array and
        // the value array into separate sub-hashes first, so the numbers differ from protobuf's,
        // though equal sets still hash alike.
        int hash = 17;
        hash = 31 * hash + this.count;
        for (int i = 0; i < this.count; i++) {
            hash = 31 * hash + this.tags[i];
            hash = 31 * hash + this.values[i].hashCode();
        }
        return hash;
    }
}
