/*
 * Message type with a boolean flag, a float scale and a presence bit field. Its default instance
 * is registered when the class initializes, and dynamicMethod answers the runtime's per-type
 * requests using it.
 */
package unnamed;

public final class ProtoFlagsMessage extends GeneratedMessage {
    private static final ProtoFlagsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private float scale;

    static {
        ProtoFlagsMessage protoFlagsMessage = new ProtoFlagsMessage();
        DEFAULT_INSTANCE = protoFlagsMessage;
        GeneratedMessage.registerDefaultInstance(ProtoFlagsMessage.class, protoFlagsMessage);
    }

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        Object protoFlagsMessage;
        // The selector is shifted down by one: 1 gives byte 1, 3 schema info with three entries, 4
        // a new message, 5 a DefaultInstanceProvider, 6 the default instance, and 2 or any other
        // value null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        protoFlagsMessage = null;
                    } else {
                        protoFlagsMessage = DEFAULT_INSTANCE;
                    }
                } else {
                    protoFlagsMessage = new DefaultInstanceProvider(DEFAULT_INSTANCE);
                }
            } else {
                protoFlagsMessage = new ProtoFlagsMessage();
            }
        } else {
            protoFlagsMessage = new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return protoFlagsMessage;
    }
}
