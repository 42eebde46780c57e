/*
 * Message type with two int fields and a bit field; its schema info includes
 * FlagVerifiers.verifier. dynamicMethod serves numbered runtime requests, using
 * SharedMessageBuilder as its builder, and the static block registers the default instance.
 */
package unnamed;

public final class FlagsProtoMessage extends GeneratedMessage {
    private static final FlagsProtoMessage DEFAULT_INSTANCE;
    /**
     * These initializers also run for the default instance, so it starts with 1 and 5.
     */
    private int versionOne = 1, versionTwo = 5;
    private int bitField;

    @Override
    public final Object dynamicMethod(int which, GeneratedMessage instance) {
        // which is shifted by one, so for example which 6 reaches case 5 and returns
        // DEFAULT_INSTANCE.
        switch (which - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FlagVerifiers.verifier, ""});
            case 3:
                return new FlagsProtoMessage();
            case 4:
                return new SharedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
    
    static {
        FlagsProtoMessage message = new FlagsProtoMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(FlagsProtoMessage.class, message);
    } 
}
