/*
 * A generated message with one repeated field of EntryMessage items, starting empty. Its default
 * instance is created and registered in the static block. dynamicMethod hands back schema info,
 * new instances, builders or that default, depending on the operation requested.
 */
package unnamed;

public final class EntryListMessage extends GeneratedMessage {
    private static final EntryListMessage DEFAULT_INSTANCE;
    private RepeatedField zbd = RepeatedFieldList.EMPTY;

    static {
        EntryListMessage instance = new EntryListMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(EntryListMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // The operation is i minus 1. Ordinal 0 gives byte 1, 2 gives schema info, 3 a new
        // message, 4 a builder, 5 the default, and anything else null; for example, i = 2 gives
        // ordinal 1, which returns null.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal == 2) {
                Object[] fieldInfo = {"", EntryMessage.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            }
            if (ordinal == 3) {
                return new EntryListMessage();
            }
            if (ordinal == 4) {
                return new EntryListBuilder(DEFAULT_INSTANCE);
            }
            if (ordinal != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }
}
