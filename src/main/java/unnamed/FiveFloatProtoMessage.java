/*
 * Message type with five float fields and a bit field. dynamicMethod answers numbered runtime
 * requests, using ChildMessageWrapper as its builder. The static block creates and registers the
 * shared default instance at class load.
 */
package unnamed;

public final class FiveFloatProtoMessage extends GeneratedMessage {
    private static final FiveFloatProtoMessage DEFAULT_INSTANCE;
    private float floatOne, floatTwo, floatThree, floatFour, floatFive;
    private int bitField;

    @Override
    public final Object dynamicMethod(int which, GeneratedMessage instance) {
        // which is shifted by one, so for example which 4 reaches case 3 and returns a new empty
        // message; which 2 and unlisted values return null.
        switch (which - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new FiveFloatProtoMessage();
            case 4:
                return new ChildMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
    static {
        FiveFloatProtoMessage message = new FiveFloatProtoMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(FiveFloatProtoMessage.class, message);
    } 
}
