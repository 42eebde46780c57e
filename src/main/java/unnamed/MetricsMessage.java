/*
 * Message type with a shared default instance registered once at class load; dynamicMethod answers
 * generic operation requests by numeric code.
 */
package unnamed;

public final class MetricsMessage extends LiteMessageBase {
    private static final MetricsMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private long endMillis_;
    private long startMillis_;

    static {
        MetricsMessage metricsMessage = new MetricsMessage();
        DEFAULT_INSTANCE = metricsMessage;
        LiteMessageBase.registerDefaultInstance(MetricsMessage.class, metricsMessage);
    }

    @Override // unnamed.LiteMessageBase
    public final Object dynamicMethod(int i, LiteMessageBase liteMessageBase) {
        // Codes are 1-based: 1 returns byte 1, 2 returns null, 3 builds schema info over the
        // default instance, 4 a fresh instance, 5 a wrapper on the default, 6 the default itself;
        // anything else yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArrDataObjects = {"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArrDataObjects);
            case 3:
                return new MetricsMessage();
            case 4:
                return new RawProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
