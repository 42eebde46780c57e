/*
 * Message with four int fields, a float, a string that defaults to empty and an int list. It
 * answers the message runtime through dynamicMethod and hands out one default instance, which is
 * registered when the class loads.
 */
package unnamed;

public final class VersionedMessage extends GeneratedMessage {

    private static final VersionedMessage DEFAULT_INSTANCE;
    private int version;
    private int flags;
    private int count;
    private int level;
    private float ratio;
    private String name = "";
    private IntFieldList items = IntFieldLists.EMPTY;

    static {
        VersionedMessage generatedMessageV3 = new VersionedMessage();
        DEFAULT_INSTANCE = generatedMessageV3;
        GeneratedMessage.registerDefaultInstance(VersionedMessage.class, generatedMessageV3);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg0) {
        // Offset by one: methodToInvoke 1 returns 1, 3 the schema info, 4 a new message, 5 a
        // MessageParser over the default and 6 the default itself; 2 and any other value return
        // null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", ""};
                VersionedMessage generatedMessageV3 = DEFAULT_INSTANCE;
                return new RawMessageInfo(generatedMessageV3, "", objArr);
            case 3:
                return new VersionedMessage();
            case 4:
                return new MessageParser(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
