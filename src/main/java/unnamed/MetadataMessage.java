/*
 * Lite message with three string fields that start empty and a bit field. dynamicMethod dispatches
 * on its argument minus one and returns either the byte 1, schema info, a new instance, a
 * CopyOnWriteMessage around the default instance, or the default instance itself.
 */
package unnamed;

public final class MetadataMessage extends ZzGeneratedMessageLite implements MessageOrBuilder {
    private static final MetadataMessage defaultInstance;
    private int bitField;
    private String title = "";
    private String subtitle = "";
    private String summary = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, ZzGeneratedMessageLite arg) {
        // Example: methodToInvoke 4 gives i 3 and a fresh MetadataMessage, while 2 matches no case
        // and returns null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i != 2) {
            if (i == 3) {
                return new MetadataMessage();
            }
            if (i == 4) {
                return new CopyOnWriteMessage(6, defaultInstance);
            }
            if (i == 5) {
                return defaultInstance;
            }
            return null;
        }
        Object[] objects = {"", "", "", ""};
        MetadataMessage instance = defaultInstance;
        return new SchemaMessageInfo(instance, "", objects);
    }

    static {
        // The default instance is created and registered once, during class initialization, before
        // dynamicMethod can hand it out.
        MetadataMessage instance = new MetadataMessage();
        defaultInstance = instance;
        ZzGeneratedMessageLite.registerDefaultInstance(MetadataMessage.class, instance);
    }
}
