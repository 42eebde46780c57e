/*
 * A lite protobuf message with one repeated int field, items, which starts as the shared empty int
 * list. dynamicMethod maps op code minus one to the initialized flag, schema info, a new instance,
 * a DefaultInstanceProvider or the default instance, and returns null for any other code.
 */
package unnamed;

public final class ProtoListMessage extends GmsGeneratedMessageLite {
    private static final ProtoListMessage DEFAULT_INSTANCE;
    private GmsIntList items;

    public ProtoListMessage() {
        this.items = IntProtoList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, GmsGeneratedMessageLite message) {
        switch (i - 1) {
            case 0:
                // This always returns 1, so the message always reports itself as initialized.
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new ProtoListMessage();
            case 4:
                return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The default instance is registered with GmsGeneratedMessageLite during class
        // initialization.
        ProtoListMessage defaultInstance = new ProtoListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GmsGeneratedMessageLite.registerDefaultInstance(ProtoListMessage.class, defaultInstance);
    }
}
