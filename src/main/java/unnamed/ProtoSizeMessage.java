/*
 * Message type with an int size, an int mode, a float scale and a presence bit field. Its default
 * instance is registered when the class initializes, and dynamicMethod answers runtime requests
 * using it.
 */
package unnamed;

public final class ProtoSizeMessage extends GeneratedMessage {
    private static final ProtoSizeMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int size;
    /**
     * The default instance carries these non-zero defaults, mode -1 and scale 1.0, until the
     * fields are set.
     */
    private int mode = -1;
    private float scale = 1.0f;

    static {
        ProtoSizeMessage protoSizeMessage = new ProtoSizeMessage();
        DEFAULT_INSTANCE = protoSizeMessage;
        GeneratedMessage.registerDefaultInstance(ProtoSizeMessage.class, protoSizeMessage);
    }

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        Object protoSizeMessage;
        // The selector is shifted down by one: 1 gives byte 1, 3 schema info, 4 a new message, 5 a
        // ParserProvider over the default, 6 the default instance, and other values null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        protoSizeMessage = null;
                    } else {
                        protoSizeMessage = DEFAULT_INSTANCE;
                    }
                } else {
                    protoSizeMessage = new ParserProvider(DEFAULT_INSTANCE);
                }
            } else {
                protoSizeMessage = new ProtoSizeMessage();
            }
        } else {
            protoSizeMessage = new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return protoSizeMessage;
    }
}
