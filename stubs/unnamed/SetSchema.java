/*
 * Stand-in for protobuf-lite's MessageSetSchema: the schema of a message in message-set wire
 * format, which holds nothing but extensions and unknown fields. On the wire each field is an item
 * group (field 1) holding the field's number (field 2) and its bytes (field 3).
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class SetSchema implements MessageSchema3 {
    private final UnknownFieldsHandler unknownFields;
    private final ExtensionHandler extensions;
    private final GeneratedMessage defaultInstance;

    public SetSchema(UnknownFieldsHandler unknownFields, ExtensionHandler extensions, GeneratedMessage defaultInstance) {
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public GeneratedMessage newInstance() {
        return this.defaultInstance.newMutableInstance();
    }

    @Override
    public void mergeFrom(Object message, Object other) {
        // Unlike protobuf's MessageSetSchema, this merges no extensions, only unknown fields.
        this.unknownFields.merge(message, other);
    }

    @Override
    public void makeImmutable(Object message) {
        this.unknownFields.makeImmutable(message);
        this.extensions.makeImmutable(message);
    }

    @Override
    public boolean isInitialized(Object message) {
        return this.extensions.isInitialized(message);
    }

    @Override
    public boolean equalsMessage(GeneratedMessage first, GeneratedMessage second) {
        return this.unknownFields.equals(first, second)
                && Objects.equals(this.extensions.extensionsOf(first), this.extensions.extensionsOf(second));
    }

    @Override
    public int hashMessage(GeneratedMessage message) {
        return this.unknownFields.hashCode(message) * 53 + Objects.hashCode(this.extensions.extensionsOf(message));
    }

    @Override
    public int getSerializedSize(GeneratedMessage message) {
        // Extensions add nothing to the size here, or to writeTo's output below, unlike protobuf.
        return this.unknownFields.serializedSize(message, true);
    }

    @Override
    public void writeTo(Object message, CodedOutput writer) {
        this.unknownFields.writeTo(message, writer, true);
    }

    /**
     * The lookup argument is ignored: every item stays an unknown field, whereas protobuf parses
     * an item with a registered extension into that extension.
     */
    @Override
    public void mergeFrom(Object message, InputReader reader, ExtensionLookup extensions) throws IOException {
        int tag;
        while ((tag = reader.readTag()) != 0) {
            if (tag != (1 << 3 | 3)) {
                this.unknownFields.store(message, tag, reader.readUnknown(tag));
                continue;
            }
            int typeId = 0;
            ByteString bytes = null;
            int itemTag;
            while ((itemTag = reader.readTag()) != (1 << 3 | 4)) {
                if (itemTag == 0) {
                    throw new ProtoParseException("Protocol message end-group tag did not match expected tag.");
                }
                if (itemTag == (2 << 3)) {
                    typeId = (int) reader.readVarint64();
                } else if (itemTag == (3 << 3 | 2)) {
                    bytes = new ByteArrayByteString(reader.readBytes());
                } else {
                    reader.readUnknown(itemTag);
                }
            }
            if (bytes != null) {
                this.unknownFields.store(message, typeId << 3 | 2, bytes);
            }
        }
    }
}
