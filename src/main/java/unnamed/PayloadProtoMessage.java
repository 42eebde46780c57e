/*
 * Message type with an Object payload field and a bit field; its schema info names two payload
 * variant classes. dynamicMethod serves numbered runtime requests, using SharedMessageBuilder as
 * its builder, and the static block registers the default instance.
 */
package unnamed;

public final class PayloadProtoMessage extends GeneratedMessage {
    private static final PayloadProtoMessage DEFAULT_INSTANCE;
    private int bitField = 0;
    private Object payload;

    @Override
    public final Object dynamicMethod(int which, GeneratedMessage instance) {
        // which is shifted by one: 1 gives the byte 1, 3 the schema info, 4 a new message, 5 a
        // builder and 6 the default instance; any other value gives null.
        switch (which - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", PayloadVariantOne.class, PayloadVariantTwo.class});
            case 3:
                return new PayloadProtoMessage();
            case 4:
                return new SharedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
    static {
        PayloadProtoMessage message = new PayloadProtoMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(PayloadProtoMessage.class, message);
    } 
}
