/*
 * Declares a lite message whose one default instance is registered with LiteMessage when the class
 * loads. Its dynamicMethod answers requests by code after subtracting 1: case 0 returns byte 1, 2
 * a schema naming PrimaryConfig and SecondaryConfig, 3 a fresh instance, 4 a provider over the
 * default, 5 the default itself, and anything else null.
 */
package unnamed;

public final class RuntimeConfigProto extends LiteMessage {
    private static final RuntimeConfigProto DEFAULT_INSTANCE = new RuntimeConfigProto();
    private Object option_;
    private int optionCase_ = 0;

    static {
        LiteMessage.registerDefaultInstance(RuntimeConfigProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage other) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", PrimaryConfig.class, SecondaryConfig.class};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new RuntimeConfigProto();
            case 4:
                return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
