/*
 * Creates one shared encoder instance. When the class loads, it registers three MessageType
 * entries with CodecRegistry2, for field numbers 1, 2 and 3, each with default presence.
 */
package unnamed;

public final class MessageTypeEncoder implements ConfigEncoder {
    public static final MessageTypeEncoder INSTANCE = new MessageTypeEncoder();

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        // The entries are registered once, during class initialization, so they are present
        // whenever INSTANCE is used.
        CodecRegistry2.register(CodecRegistry2.entryOf(MessageType.class, new FieldDescriptor2(1, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entryOf(MessageType.class, new FieldDescriptor2(2, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entryOf(MessageType.class, new FieldDescriptor2(3, FieldPresence.DEFAULT)));
    }
}
