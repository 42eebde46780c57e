/*
 * When the class loads, registers two field descriptors for MessageType with CodecRegistry2 and
 * creates one shared encoder. Its encode method never completes normally.
 */
package unnamed;

public final class MessageTypeEncoder2 implements ConfigEncoder {

    public static final MessageTypeEncoder2 instance;

    static {
        Class<MessageType> cls0 = MessageType.class;
        // Field numbers 1 and 2 are registered in that order, both with default presence.
        FieldDescriptor2 fd0 = new FieldDescriptor2(1, FieldPresence.DEFAULT);
        CodecRegistry2.register(CodecRegistry2.forType(cls0, fd0));

        Class<MessageType> cls1 = MessageType.class;
        FieldDescriptor2 fd1 = new FieldDescriptor2(2, FieldPresence.DEFAULT);
        CodecRegistry2.register(CodecRegistry2.forType(cls1, fd1));

        MessageTypeEncoder2 obj = new MessageTypeEncoder2();
        instance = obj;
    }

    // accepts no value: null ends in a NullPointerException, anything else in a ClassCastException
    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            EncodingContext context = (EncodingContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
