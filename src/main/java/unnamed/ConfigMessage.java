/*
 * Message with four int fields and a list field; it answers the message runtime through
 * dynamicMethod and hands out one shared default instance, which is registered when the class
 * loads.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessage {

    private static final ConfigMessage DEFAULT_INSTANCE;
    private int version;
    private int flags;
    private int count;
    private int level;
    private FieldList fields = EmptyLists.EMPTY;

    static {
        ConfigMessage generatedMessageV3 = new ConfigMessage();
        DEFAULT_INSTANCE = generatedMessageV3;
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, generatedMessageV3);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg0) {
        // Offset by one: methodToInvoke 1 returns 1, 3 the schema info, 4 a new empty message, 5 a
        // builder and 6 the default; 2 and any other value return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", FieldVerifiers.ENTRY_VERIFIER, "", "", ""};
                ConfigMessage generatedMessageV3 = DEFAULT_INSTANCE;
                return new RawMessageInfo(generatedMessageV3, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ProtoBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
