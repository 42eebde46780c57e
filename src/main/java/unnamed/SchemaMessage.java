/*
 * A generated message with an int field and a SettingsProto field. Its default instance is
 * registered in the static block. dynamicMethod returns schema info, a new message, a
 * SchemaBuilder or the default, depending on the operation.
 */
package unnamed;

public final class SchemaMessage extends GeneratedMessage {
    private static final SchemaMessage DEFAULT_INSTANCE;
    private int zbd;
    private SettingsProto zbe;

    static {
        SchemaMessage instance = new SchemaMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(SchemaMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // The operation is i minus 1. Ordinal 0 gives byte 1, 2 schema info, 3 a new message, 4 a
        // builder, 5 the default, and others null; for example, i = 4 gives ordinal 3 and a new
        // message.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal == 2) {
                Object[] fieldInfo = {"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            }
            if (ordinal == 3) {
                return new SchemaMessage();
            }
            if (ordinal == 4) {
                return new SchemaBuilder(DEFAULT_INSTANCE);
            }
            if (ordinal != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }
}
