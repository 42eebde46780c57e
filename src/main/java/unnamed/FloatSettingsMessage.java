package unnamed;

public final class FloatSettingsMessage extends GeneratedMessage {
    private int level;
    private boolean enabled;
    private int mode;
    private float ratio = 0.8f;
    private int value;

    private static final FloatSettingsMessage DEFAULT_INSTANCE;

    static {
        FloatSettingsMessage m = new FloatSettingsMessage();
        GeneratedMessage.registerDefaultInstance(FloatSettingsMessage.class, m);
        DEFAULT_INSTANCE = m;
    }

    // Dispatches on the requested message operation.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] pruneInfo = {"", "", "", "", ""};
                FloatSettingsMessage template = DEFAULT_INSTANCE;
                return new RawMessageInfo(template, "", pruneInfo);
            case 3:
                return new FloatSettingsMessage();
            case 4:
                return new FloatSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
