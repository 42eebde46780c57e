/*
 * Lite protocol-buffer message holding an int field plus header, body and footer sub-messages. A
 * single default instance is registered with LiteMessage when the class loads.
 */
package unnamed;

public final class ServiceMessage extends LiteMessage {
    private static final ServiceMessage DEFAULT_INSTANCE;
    private int zbd;
    private MessageHeader zbe;
    private MessageBody zbf;
    private MessageFooter zbg;

    static {
        ServiceMessage r02 = new ServiceMessage();
        DEFAULT_INSTANCE = r02;
        LiteMessage.registerDefaultInstance(ServiceMessage.class, r02);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // Method codes are 1-based: 1 gives byte 1, 3 a layout over four field entries, 4 a new
        // empty message, 5 a ServiceMessageBuilder on the default, and 6 the default itself.
        // Anything else gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] info = {"", "", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", info);
            case 3:
                return new ServiceMessage();
            case 4:
                return new ServiceMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
