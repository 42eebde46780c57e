/*
 * A generated message with weight, payload and time fields plus a bit field. Its single default
 * instance is created and registered when the class loads, and dynamicMethod returns it on
 * request.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessage {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private float weight;
    private SettingsPayload payload;
    private long timeMillis;
    private ByteString unknownFields = ByteString.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE = new SettingsMessage2());
    }

    // Dispatches the message lifecycle operations by index.
    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        // The index is shifted down by one. So i of 1 returns the byte 1, i of 4 returns a new
        // empty instance, and i of 2 or any unlisted value returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(SettingsMessage2.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new SettingsMessage2();
            case 4:
                return new RawProtoWrapper(SettingsMessage2.DEFAULT_INSTANCE);
            case 5:
                return SettingsMessage2.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
