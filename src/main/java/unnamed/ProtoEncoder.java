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
        FieldRegistry.register(FieldRegistry.builder(cls, new FieldTag(1, FieldPresence.DEFAULT)));
        FieldRegistry.register(FieldRegistry.builder(cls, new FieldTag(2, FieldPresence.DEFAULT)));
    }
}
