/*
 * Singleton encoder whose class initialization registers one descriptor entry for MessageType,
 * field number 1 with DEFAULT presence, in CodecRegistry2.
 */
package unnamed;

public final class ConfigEncoder3 implements ConfigEncoder {
    public static final ConfigEncoder3 INSTANCE;

    @Override // unnamed.ConfigEncoder
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        ConfigEncoder3 configEncoder3 = new ConfigEncoder3();
        // Registration runs once, when the class is first initialized, for example on first access
        // to INSTANCE.
        INSTANCE = configEncoder3;
        Class<MessageType> cls = MessageType.class;
        FieldDescriptor2 fieldDescriptor2 = new FieldDescriptor2(1, FieldPresence.DEFAULT);
        CodecRegistry2.register(CodecRegistry2.descriptorEntry(cls, fieldDescriptor2));
    }
}
