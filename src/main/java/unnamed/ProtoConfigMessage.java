/*
 * A lite protobuf message with seven fields. It holds a count, an enabled flag, a list of labels
 * and four numeric settings. dynamicMethod answers runtime requests by op code minus one: 0 for
 * the initialized flag, 2 for schema info, 3 for a new instance, 4 for a wrapper, 5 for the
 * default.
 */
package unnamed;

public final class ProtoConfigMessage extends GmsGeneratedMessageLite {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private int count;
    /**
     * enabled starts as true and threshold as 0.8f. Every other field starts at zero or empty.
     */
    private boolean enabled = true;
    private GmsProtobufList labels = ProtoArrayList.EMPTY;
    private float ratio;
    private int limit;
    private float scale;
    private float threshold = 0.8f;

    public ProtoConfigMessage() {
    }

    @Override
    public final Object dynamicMethod(int i, GmsGeneratedMessageLite message) {
        switch (i - 1) {
            case 0:
                // This always returns 1, so the message always reports itself as initialized.
                return (byte) 1;
            case 2:
                // The schema info is built from the shared default instance and seven schema
                // objects.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new RawProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The default instance is created and registered while the class loads, so the protobuf
        // runtime can find it by class.
        ProtoConfigMessage defaultInstance = new ProtoConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GmsGeneratedMessageLite.registerDefaultInstance(ProtoConfigMessage.class, defaultInstance);
    }
}
