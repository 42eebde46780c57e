/*
 * Lite protocol message with four float edges and a presence bit field. Its default instance is
 * created and registered with GmsGeneratedMessageLite when the class loads.
 */
package unnamed;

public final class RectMessage extends GmsGeneratedMessageLite {
    private static final RectMessage DEFAULT_INSTANCE;
    private int bitField;
    private float bottom;
    private float left;
    private float right;
    private float top;

    @Override
    public final Object dynamicMethod(int i, GmsGeneratedMessageLite message) {
        // The operation code is shifted to a zero-based case: 1 gives the byte 1, 3 gives a
        // RawMessageInfo built on the default instance, 4 a new empty message, 5 a
        // RectMessageBuilder on the default, and 6 the default itself. 2 and any other code give
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new RectMessage();
            case 4:
                return new RectMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        RectMessage instance = new RectMessage();
        DEFAULT_INSTANCE = instance;
        GmsGeneratedMessageLite.registerDefaultInstance(RectMessage.class, instance);
    }
}
