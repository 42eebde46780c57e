/*
 * Message type with four int fields and a bit field. dynamicMethod answers numbered runtime
 * requests, using IntsMessageBuilder as its builder. The static block creates and registers the
 * shared default instance at class load.
 */
package unnamed;

public final class FiveIntProtoMessage extends GeneratedMessage {
    private static final FiveIntProtoMessage DEFAULT_INSTANCE;
    private int intOne, intTwo, intThree, intFour;
    private int bitField;

    @Override
    public final Object dynamicMethod(int which, GeneratedMessage instance) {
        // which is shifted by one: 1 gives the byte 1, 3 the schema info, 4 a new message, 5 a
        // builder and 6 the default instance; other values give null.
        switch (which - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new FiveIntProtoMessage();
            case 4:
                return new IntsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
    static {
        FiveIntProtoMessage message = new FiveIntProtoMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(FiveIntProtoMessage.class, message);
    } 
}
