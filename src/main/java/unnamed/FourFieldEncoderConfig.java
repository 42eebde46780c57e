/*
 * Singleton encoder config. Loading the class builds one MessageType descriptor through
 * CodecRegistry2 for each field number from 1 to 4, so this work runs once, as part of class
 * initialization.
 */
package unnamed;

public final class FourFieldEncoderConfig implements ConfigEncoder {
    public static final FourFieldEncoderConfig INSTANCE = new FourFieldEncoderConfig();

    static {
        // All four descriptors use DEFAULT presence; only the field number changes from one call
        // to the next.
        CodecRegistry2.build(CodecRegistry2.forMessageField(MessageType.class, new FieldDescriptor2(1, FieldPresence.DEFAULT)));
        CodecRegistry2.build(CodecRegistry2.forMessageField(MessageType.class, new FieldDescriptor2(2, FieldPresence.DEFAULT)));
        CodecRegistry2.build(CodecRegistry2.forMessageField(MessageType.class, new FieldDescriptor2(3, FieldPresence.DEFAULT)));
        CodecRegistry2.build(CodecRegistry2.forMessageField(MessageType.class, new FieldDescriptor2(4, FieldPresence.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncodingContext ectx = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
