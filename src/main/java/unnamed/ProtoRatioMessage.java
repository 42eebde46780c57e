/*
 * A lite protobuf message with count, mode and scale fields, where scale defaults to 1.0f.
 * dynamicMethod maps op code minus one to a constant initialized flag, schema info, a new
 * instance, a DefaultInstanceWrapper or the default instance.
 */
package unnamed;

public final class ProtoRatioMessage extends GmsGeneratedMessageLite {
    private static final ProtoRatioMessage DEFAULT_INSTANCE;
    private int count;
    private int mode;
    private float scale = 1.0f;

    public ProtoRatioMessage() {
    }

    @Override
    public final Object dynamicMethod(int i, GmsGeneratedMessageLite message) {
        switch (i - 1) {
            case 0:
                // This always returns 1, so the message always reports itself as initialized.
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoRatioMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The default instance is registered when the class loads.
        ProtoRatioMessage defaultInstance = new ProtoRatioMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GmsGeneratedMessageLite.registerDefaultInstance(ProtoRatioMessage.class, defaultInstance);
    }
}
