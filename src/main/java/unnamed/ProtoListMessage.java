package unnamed;

public final class ProtoListMessage extends c13 {
    private static final ProtoListMessage DEFAULT_INSTANCE;
    private GmsIntList items;

    public ProtoListMessage() {
        this.items = IntProtoList.EMPTY;
    }

    @Override
    public final Object i(int i, c13 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new ProtoListMessage();
            case 4:
                return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ProtoListMessage defaultInstance = new ProtoListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        c13.d(ProtoListMessage.class, defaultInstance);
    }
}
