/*
 * A lite protobuf message with a repeated entries list, an int flags field and a payload.
 * dynamicMethod answers op code minus one as schema info, new instance, wrapper or default
 * instance. It also reads and stores a memoized initialization byte.
 */
package unnamed;

public final class ProtoPayloadMessage extends GmsGeneratedMessageLite {
    private static final ProtoPayloadMessage DEFAULT_INSTANCE;
    private GmsProtobufList entries;
    private int flags;
    private Object payload;
    /**
     * This starts at 2. Op 0 returns it, and it keeps that value until dynamicMethod reaches its
     * default branch.
     */
    private byte initializedState = 2;

    public ProtoPayloadMessage() {
        this.flags = 0;
        this.entries = ProtoArrayList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, GmsGeneratedMessageLite message) {
        switch (i - 1) {
            case 0:
                return initializedState;
            case 2:
                // PayloadEntry.class is passed along with the schema objects.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", PayloadEntry.class});
            case 3:
                return new ProtoPayloadMessage();
            case 4:
                return new RawProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any op not listed above stores 0 when message is null and 1 otherwise. The next
                // op 0 call then returns that value.
                initializedState = message == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        // The default instance is registered when the class loads.
        ProtoPayloadMessage defaultInstance = new ProtoPayloadMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GmsGeneratedMessageLite.registerDefaultInstance(ProtoPayloadMessage.class, defaultInstance);
    }
}
