/*
 * A generated lite message whose lifecycle operations are answered by dynamicMethod, using a
 * shared default instance that is registered when the class loads.
 */
package unnamed;

public final class StatusMessage extends MessageLite implements Copyable {
    private static final StatusMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int memoizedSize = -1;

    static {
        MessageLite.registerDefaultInstance(StatusMessage.class, DEFAULT_INSTANCE = new StatusMessage());
    }

    // Dispatches the message lifecycle operations by index.
    @Override
    public final Object dynamicMethod(int i, MessageLite message) {
        // After the shift, i of 5 returns a CopyOnWriteMessage wrapping the default instance, i of
        // 6 returns the default instance itself, and any unlisted index returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaMessageInfo(StatusMessage.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new StatusMessage();
            case 4:
                return new CopyOnWriteMessage(17, StatusMessage.DEFAULT_INSTANCE);
            case 5:
                return StatusMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
