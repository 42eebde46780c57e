/*
 * Message type holding only an unknown-field list, with a default instance registered at class
 * load; dynamicMethod maps numeric request codes to results.
 */
package unnamed;

public final class ProtoMessage3 extends LiteMessageBase {
    private static final ProtoMessage3 DEFAULT_INSTANCE;

    private FieldList unknownFields = EmptyLists.EMPTY;

    static {
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        LiteMessageBase.registerDefaultInstance(ProtoMessage3.class, protoMessage3);
    }

    @Override // unnamed.LiteMessageBase
    public final Object dynamicMethod(int i, LiteMessageBase liteMessageBase) {
        // Code 1 returns byte 1, 2 null, 3 schema info whose data array includes ProtoEntry.class,
        // 4 a new instance, 5 a DefaultInstanceProvider over the default, 6 the default itself;
        // other codes return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArrDataObjects = {"", ProtoEntry.class};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArrDataObjects);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
