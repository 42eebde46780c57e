package unnamed;

public final class SpanEncoder implements ObjectEncoder {
    public static final SpanEncoder INSTANCE;

    static {
        SpanEncoder instance = new SpanEncoder();
        INSTANCE = instance;
        CodecRegistry2.register(CodecRegistry2.describe(ConfigOption.class, new ProtoFieldInfo(1, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describe(ConfigOption.class, new ProtoFieldInfo(2, ProtoVisibility.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            EncodingContext context = (EncodingContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
