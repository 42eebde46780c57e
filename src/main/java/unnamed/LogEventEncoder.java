/*
 * Holds a shared encoder whose static block registers four field descriptors, numbered 1 to 4,
 * each for MessageType with FieldPresence.DEFAULT, by passing each through
 * CodecRegistry2.fieldDescriptorFor and then CodecRegistry2.seal.
 */
package unnamed;

public final class LogEventEncoder implements ConfigEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        // The four registrations differ only in field number. They run once when the class is
        // initialised, after INSTANCE has been created, because static initialisers run in textual
        // order.
        Class<MessageType> typeClass = MessageType.class;
        FieldPresence presence = FieldPresence.DEFAULT;
        CodecRegistry2.seal(CodecRegistry2.fieldDescriptorFor(typeClass, new FieldDescriptor2(1, presence)));
        Class<MessageType> typeClass1 = MessageType.class;
        FieldPresence presence1 = FieldPresence.DEFAULT;
        CodecRegistry2.seal(CodecRegistry2.fieldDescriptorFor(typeClass1, new FieldDescriptor2(2, presence1)));
        Class<MessageType> typeClass2 = MessageType.class;
        FieldPresence presence2 = FieldPresence.DEFAULT;
        CodecRegistry2.seal(CodecRegistry2.fieldDescriptorFor(typeClass2, new FieldDescriptor2(3, presence2)));
        Class<MessageType> typeClass3 = MessageType.class;
        FieldPresence presence3 = FieldPresence.DEFAULT;
        CodecRegistry2.seal(CodecRegistry2.fieldDescriptorFor(typeClass3, new FieldDescriptor2(4, presence3)));
    }

    // Rejects every value.
    @Override
    public final void encode(Object flow, Object out0) {
        if (flow == null) {
            EncodingContext out = (EncodingContext) out0;
            throw null;
        }
        throw new ClassCastException();
    }
}
