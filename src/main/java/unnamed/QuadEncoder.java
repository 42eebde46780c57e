/*
 * Singleton object encoder whose static initializer registers four field descriptors with
 * CodecRegistry2 for LogEventMessage when the class loads. They are numbered 1 to 4, and each uses
 * the default LogEncodingPolicy.
 */
package unnamed;

public final class QuadEncoder implements ObjectEncoder {
    public static final QuadEncoder INSTANCE = new QuadEncoder();

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            EncoderContext context = (EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // The numbers run from 1 to 4 without gaps. Each registered descriptor gets its own
        // LogEncodingProvider and its own register call, in number order.
        LogEncodingProvider protoEnum = new LogEncodingProvider(1, LogEncodingPolicy.DEFAULT);
        CodecRegistry2.register(CodecRegistry2.logFieldOf(LogEventMessage.class, protoEnum));
        LogEncodingProvider protoEnum2 = new LogEncodingProvider(2, LogEncodingPolicy.DEFAULT);
        CodecRegistry2.register(CodecRegistry2.logFieldOf(LogEventMessage.class, protoEnum2));
        LogEncodingProvider protoEnum3 = new LogEncodingProvider(3, LogEncodingPolicy.DEFAULT);
        CodecRegistry2.register(CodecRegistry2.logFieldOf(LogEventMessage.class, protoEnum3));
        LogEncodingProvider protoEnum4 = new LogEncodingProvider(4, LogEncodingPolicy.DEFAULT);
        CodecRegistry2.register(CodecRegistry2.logFieldOf(LogEventMessage.class, protoEnum4));
    }
}
