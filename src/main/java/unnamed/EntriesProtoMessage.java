/*
 * Message type with a list field, two int counts and a bit field. Its schema info names
 * EntryMessage and two EntryVerifiers. dynamicMethod serves numbered runtime requests, and the
 * static block registers the default instance.
 */
package unnamed;

public final class EntriesProtoMessage extends GeneratedMessage {
    private static final EntriesProtoMessage DEFAULT_INSTANCE;
    private int countOne;
    /**
     * Starts as the shared EmptyLists.EMPTY, so a new message has an empty list rather than null.
     */
    private FieldList entries = EmptyLists.EMPTY;
    private int bitField, countTwo;

    @Override
    public final Object dynamicMethod(int which, GeneratedMessage instance) {
        // which is shifted by one: 1 gives the byte 1, 3 the schema info, 4 a new message, 5 an
        // EntriesMessageBuilder and 6 the default instance; any other value gives null.
        switch (which - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EntryMessage.class, "", EntryVerifiers.primary, "", EntryVerifiers.secondary});
            case 3:
                return new EntriesProtoMessage();
            case 4:
                return new EntriesMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        EntriesProtoMessage message = new EntriesProtoMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(EntriesProtoMessage.class, message);
    } 
}
