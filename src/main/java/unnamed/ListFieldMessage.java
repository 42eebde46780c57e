/*
 * Protobuf-lite message with one list field that starts as a shared empty list. A default instance
 * is created and registered when the class loads. dynamicMethod answers the runtime's numbered
 * requests with a marker byte, schema info, a new instance, a wrapper or the default instance.
 */
package unnamed;

public final class ListFieldMessage extends MessageLite {
    /**
     * Created once in the static block, and returned for request 6.
     */
    private static final ListFieldMessage DEFAULT_INSTANCE;

    /**
     * Starts as the shared EmptyLists.EMPTY rather than a fresh list per instance.
     */
    private FieldList items;

    static {
        ListFieldMessage listFieldMessage = new ListFieldMessage();
        DEFAULT_INSTANCE = listFieldMessage;
        MessageLite.registerDefaultInstance(ListFieldMessage.class, listFieldMessage);
    }

    public ListFieldMessage() {
        this.items = EmptyLists.EMPTY;
    }


    @Override
    public final Object dynamicMethod(int i, MessageLite mq) {
        // Requests are numbered from 1, so i - 1 maps 1 to 6 onto cases 0 to 5. Request 2 and any
        // number outside 1 to 6 return null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                // Schema info is built around the shared default instance and lists
                // ProtoMessageImpl in its object array.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ProtoMessageImpl.class});
            case 3:
                return new ListFieldMessage();
            case 4:
                return new RawProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
