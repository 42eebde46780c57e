/*
 * Message type with two int counts, a string label and a presence bit field. The class initializer
 * registers its default instance with GeneratedMessage, and dynamicMethod answers the runtime's
 * per-type requests using that instance.
 */
package unnamed;

public final class ProtoCountsMessage extends GeneratedMessage {
    private static final ProtoCountsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int countA;
    private int countB;
    private String label = "";

    static {
        ProtoCountsMessage protoCountsMessage = new ProtoCountsMessage();
        DEFAULT_INSTANCE = protoCountsMessage;
        GeneratedMessage.registerDefaultInstance(ProtoCountsMessage.class, protoCountsMessage);
    }

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg) {
        Object protoCountsMessage;
        // The selector is shifted down by one: 1 gives byte 1, 3 gives schema info built on the
        // default instance with four entries, 4 a new empty message, 5 a DefaultInstanceProvider
        // over the default, 6 the default itself, and 2 or any other value null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        protoCountsMessage = null;
                    } else {
                        protoCountsMessage = DEFAULT_INSTANCE;
                    }
                } else {
                    protoCountsMessage = new DefaultInstanceProvider(DEFAULT_INSTANCE);
                }
            } else {
                protoCountsMessage = new ProtoCountsMessage();
            }
        } else {
            protoCountsMessage = new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return protoCountsMessage;
    }
}
