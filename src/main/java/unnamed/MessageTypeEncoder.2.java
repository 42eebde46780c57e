package unnamed;

public final class MessageTypeEncoder implements ConfigEncoder {
    public static final MessageTypeEncoder INSTANCE = new MessageTypeEncoder();

    static {
        CodecRegistry2.register(CodecRegistry2.forType(MessageType.class,
                new FieldDescriptor2(1, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.forType(MessageType.class,
                new FieldDescriptor2(2, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.forType(MessageType.class,
                new FieldDescriptor2(3, FieldPresence.DEFAULT)));
    }

    // Encoding always fails: a null value throws a NullPointerException, anything else a ClassCastException.
    @Override
    public void encode(Object o, Object obj) {
        if (o == null) {
            EncodingContext context = (EncodingContext) obj;
            throw null;
        }
        throw new ClassCastException();
    }
}
