/*
 * Encoder singleton whose class initialisation builds two LogEventMessage message-property
 * descriptors. They are numbered 1 and 2, and both use the default encoding policy.
 */
package unnamed;

public final class MessageEncoderRegistry implements ObjectEncoder {
    public static final MessageEncoderRegistry INSTANCE = new MessageEncoderRegistry();

    static {

        Class<LogEventMessage> mc = LogEventMessage.class;
        LogEncodingPolicy policy1 = LogEncodingPolicy.DEFAULT;
        // Only the number differs between the two providers; both use LogEncodingPolicy.DEFAULT.
        LogEncodingProvider providerObj1 = new LogEncodingProvider(1, policy1);
        CodecRegistry2.build(CodecRegistry2.messageProperty(mc, providerObj1));

        Class<LogEventMessage> mc2 = LogEventMessage.class;
        LogEncodingPolicy policy2 = LogEncodingPolicy.DEFAULT;
        LogEncodingProvider providerObj2 = new LogEncodingProvider(2, policy2);
        CodecRegistry2.build(CodecRegistry2.messageProperty(mc2, providerObj2));

    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
