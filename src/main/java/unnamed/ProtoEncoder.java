package unnamed;

public final class ProtoEncoder implements ConfigEncoder {
    public static final ProtoEncoder INSTANCE = new ProtoEncoder();

    // Always fails: a null value raises NullPointerException, any other value ClassCastException.
    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncodingContext encodingContext = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<MessageType> cls = MessageType.class;
        CodecRegistry2.register(CodecRegistry2.builder(cls, new ProtobufImpl(1, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.builder(cls, new ProtobufImpl(2, FieldPresence.DEFAULT)));
    }
}
