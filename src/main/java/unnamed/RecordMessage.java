/*
 * Generated-style message holding a header, body, timestamp, counters and two repeated fields. Its
 * dynamicMethod maps numbered requests to the initialized byte, schema info, a fresh instance, a
 * wrapper around the default instance, or the default instance itself.
 */
package unnamed;

public final class RecordMessage extends GeneratedMessage implements MessageOrBuilder {

    private static final RecordMessage DEFAULT_INSTANCE;

    static {
        RecordMessage value;
        // DEFAULT_INSTANCE is built and registered once at class load, so it also carries the
        // constructor's starting values.
        value = DEFAULT_INSTANCE = new RecordMessage();
        GeneratedMessage.registerDefaultInstance(RecordMessage.class, value);
    }

    private int bitField0;

    private RecordTimestamp timestamp;

    private int version;

    private RecordHeader header;

    private byte memoizedIsInitialized;

    private RandomAccessList extras;

    private int flags;

    private int sequence;

    private RecordBody body;

    private RandomAccessList items;

    public RecordMessage() {
        this.memoizedIsInitialized = 2;
        // flags starts at 17 rather than 0 for every new instance, including DEFAULT_INSTANCE.
        this.flags = 17;

        this.items = ProtoArrayList.EMPTY;
        // items and extras both start as the same ProtoArrayList.EMPTY object.
        this.extras = this.items;
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke, final GeneratedMessage arg) {
        final Object defaultInstance;
        Object value;
        final int idx;

        // Requests count from 1: methodToInvoke 4 gives idx 3 and a new RecordMessage; idx 1 and
        // unlisted numbers go to default, which stores 0 or 1 depending on whether arg is null.
        idx = methodToInvoke - 1;
        switch (idx) {
            default:
                if (arg == null) {
                    value = (byte) 0;
                } else {
                    value = (byte) 1;
                }

                this.memoizedIsInitialized = (byte) value;

                value = null;
                break;
            case 4:
                value = new CopyOnWriteMessage(13, RecordMessage.DEFAULT_INSTANCE);
                break;
            case 5:
                value = RecordMessage.DEFAULT_INSTANCE;
                break;
            case 3:
                value = new RecordMessage();
                break;
            case 2:
                defaultInstance = RecordMessage.DEFAULT_INSTANCE;
                // Alongside its strings, the schema entries include RecordVerifiers.VERIFIER and
                // the classes RecordEntryMessage and MetadataMessage.
                value = new SchemaMessageInfo(defaultInstance, "", new Object[]{"", "", RecordVerifiers.VERIFIER, "", RecordEntryMessage.class, "", "", "", "", "", MetadataMessage.class, ""});
                break;
            case 0:
                value = (byte) this.memoizedIsInitialized;
                break;
        }

        return value;
    }

}
