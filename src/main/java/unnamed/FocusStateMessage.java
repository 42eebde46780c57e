/*
 * Declares a message class whose single default instance is built once and registered with the
 * runtime in a static block. dynamicMethod answers the runtime's generic requests, chosen by a
 * numeric op.
 */
package unnamed;

/** Lite protobuf message with a bit field, three sub-messages and a flag. */
public final class FocusStateMessage extends GeneratedMessage {

    private static final FocusStateMessage DEFAULT_INSTANCE = new FocusStateMessage();

    private int flags;
    private FocusHeader header;
    private FocusBody body;
    private FocusFooter footer;
    private boolean enabled;

    /**
     * Starts at 2. dynamicMethod returns it for op 1 and overwrites it with 0 or 1 on the
     * fallthrough path.
     */
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage.registerDefaultInstance(FocusStateMessage.class, DEFAULT_INSTANCE);
    }

    // Serves the runtime's generic operations: initialized state, schema, new instance, builder and default instance.
    @Override
    public final Object dynamicMethod(int op, GeneratedMessage arg0) {
        // Ops are 1-based, so op 1 maps to index 0 and op 6 maps to index 5.
        int opIdx = op - 1;
        if (opIdx == 0) {
            return memoizedIsInitialized;
        }
        if (opIdx == 2) {
            Object[] fields = {"", "", "", "", ""};
            return new MessageLayout(
                DEFAULT_INSTANCE,
                "",
                fields
            );
        }
        if (opIdx == 3) {
            return new FocusStateMessage();
        }
        if (opIdx == 4) {
            return new FocusStateMessageBuilder(DEFAULT_INSTANCE);
        }
        if (opIdx == 5) {
            return DEFAULT_INSTANCE;
        }
        // Reached for op 2 and for any op outside 1 to 6. A null arg0 stores 0 and anything else
        // stores 1, then null is returned.
        memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
        return null;
    }

    public FocusStateMessage() {
    }
}
