package unnamed;

public final class ICEncoderAlt implements ObjectEncoder {
    public static final ICEncoderAlt INSTANCE;
    static {
        INSTANCE = new ICEncoderAlt();
        CodecRegistry2.build(CodecRegistry2.register(LogEventMessage.class, new LogEncodingProvider(1, LogEncodingPolicy.DEFAULT)));
    }

    // No value is encoded here: null fails on the context, anything else is
    // rejected as the wrong type.
    @Override
    public final void encode(Object object, Object context) {
        if (object == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
