/*
 * Lite protocol-buffer message holding an int, a string that starts empty and a ByteString that
 * starts as ByteString.EMPTY. A single default instance is registered when the class loads.
 */
package unnamed;

public final class TextMessage extends LiteMessage {
    private static final TextMessage DEFAULT_INSTANCE;
    private int zbd;
    private String zbe = "";
    private ByteString zbf = ByteString.EMPTY;

    static {
        TextMessage r02 = new TextMessage();
        DEFAULT_INSTANCE = r02;
        LiteMessage.registerDefaultInstance(TextMessage.class, r02);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // Method codes are 1-based: 1 gives byte 1, 3 a layout over three field entries, 4 a new
        // message, 5 a DefaultBuilder on the default, and 6 the default. Other codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] info = {"", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", info);
            case 3:
                return new TextMessage();
            case 4:
                return new DefaultBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
