/*
 * Lite protocol-buffer message with one list field whose layout names ListItemMessage. A shared
 * default instance is registered when the class loads, and dynamicMethod serves that default, a
 * new message, a provider or the field layout.
 */
package unnamed;

public final class ListMessage extends LiteMessage {
    private static final ListMessage DEFAULT_INSTANCE;
    private FieldList zbd = EmptyLists.EMPTY;

    static {
        ListMessage r02 = new ListMessage();
        DEFAULT_INSTANCE = r02;
        LiteMessage.registerDefaultInstance(ListMessage.class, r02);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // Method codes are 1-based: 1 returns byte 1, 3 the layout, 4 a new message, 5 a
        // DefaultInstanceProvider and 6 the default. Code 2 and any unknown code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ListItemMessage.class};
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ListMessage();
            case 4:
                return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
