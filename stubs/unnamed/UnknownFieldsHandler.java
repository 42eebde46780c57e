/*
 * Stand-in for protobuf-lite's UnknownFieldSetLiteSchema: what a schema does with a message's
 * unknown fields.
 */
package unnamed;

public final class UnknownFieldsHandler {
    void merge(Object target, Object source) {
        GeneratedMessage into = (GeneratedMessage) target;
        UnknownFieldSet from = ((GeneratedMessage) source).unknownFields;
        if (from.count > 0) {
            into.unknownFields = UnknownFieldSet.mutableCopyOf(into.unknownFields, from);
        }
    }

    void store(Object message, int tag, Object value) {
        GeneratedMessage into = (GeneratedMessage) message;
        // Any immutable set is copied into a fresh mutable one here; protobuf's schema only swaps
        // the shared empty default instance for a new set.
        if (!into.unknownFields.isMutable()) {
            into.unknownFields = UnknownFieldSet.mutableCopyOf(into.unknownFields, UnknownFieldSet.EMPTY);
        }
        into.unknownFields.storeField(tag, value);
    }

    void makeImmutable(Object message) {
        ((GeneratedMessage) message).unknownFields.makeImmutable();
    }

    int serializedSize(Object message, boolean asMessageSet) {
        UnknownFieldSet fields = ((GeneratedMessage) message).unknownFields;
        return asMessageSet ? fields.serializedSizeAsMessageSet() : fields.serializedSize();
    }

    void writeTo(Object message, CodedOutput output, boolean asMessageSet) {
        UnknownFieldSet fields = ((GeneratedMessage) message).unknownFields;
        if (asMessageSet) {
            fields.writeAsMessageSetTo(output);
        } else {
            fields.writeTo(output);
        }
    }

    boolean equals(Object first, Object second) {
        return ((GeneratedMessage) first).unknownFields.equals(((GeneratedMessage) second).unknownFields);
    }

    int hashCode(Object message) {
        return ((GeneratedMessage) message).unknownFields.hashCode();
    }
}
