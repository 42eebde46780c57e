/*
 * A generated message with two int fields and a FlagsProtoMessage field. Its default instance is
 * created and registered in the static block. dynamicMethod returns schema info, which includes
 * NodeConstants.defaultConfig, or a new message, a NodeBuilder or the default, depending on the
 * operation.
 */
package unnamed;

public final class NodeMessage extends GeneratedMessage {
    private static final NodeMessage DEFAULT_INSTANCE;
    private int zbd;
    private int zbe;
    private FlagsProtoMessage zbf;

    static {
        NodeMessage instance = new NodeMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(NodeMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // The operation is i minus 1. Ordinal 0 gives byte 1, 2 gives schema info, 3 a new
        // message, 4 a builder, 5 the default, and anything else null; for example, i = 5 gives
        // ordinal 4 and a builder.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal == 2) {
                Object[] fieldInfo = {"", "", NodeConstants.defaultConfig, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            }
            if (ordinal == 3) {
                return new NodeMessage();
            }
            if (ordinal == 4) {
                return new NodeBuilder(DEFAULT_INSTANCE);
            }
            if (ordinal != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }
}
