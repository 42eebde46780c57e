package unnamed;

public final class NestedListMessage extends GeneratedMessage {
    private MessageList fields = EmptyLists.EMPTY;

    private static final NestedListMessage DEFAULT_INSTANCE;

    static {
        NestedListMessage m = new NestedListMessage();
        GeneratedMessage.registerDefaultInstance(NestedListMessage.class, m);
        DEFAULT_INSTANCE = m;
    }

    // Dispatches on the requested message operation.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] pruneInfo = {"", NestedListEntry.class};
                NestedListMessage template = DEFAULT_INSTANCE;
                return new RawMessageInfo(template, "", pruneInfo);
            case 3:
                return new NestedListMessage();
            case 4:
                return new ChildMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
