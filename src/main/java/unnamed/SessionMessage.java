/*
 * Message type whose one shared default instance is registered at class load and whose
 * dynamicMethod answers framework requests by number.
 */
package unnamed;

public final class SessionMessage extends LiteMessageBase implements Copyable {
    private static final SessionMessage DEFAULT_INSTANCE = new SessionMessage();
    private int bitField;
    private int valueNumber = 4369;
    private String label = "";

    static {
        LiteMessageBase.registerDefaultInstance(SessionMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int dispatchArg, LiteMessageBase instance) {
        // The argument is shifted down by one: 1 gives the byte 1, 3 the schema info, 4 a fresh
        // instance, 5 a CopyOnWriteMessage over the default, 6 the default itself, and any other
        // value null.
        switch (dispatchArg - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objs = new Object[]{"", "", SessionFields.PAYLOAD, ""};
                return new SchemaMessageInfo(DEFAULT_INSTANCE, "", objs);
            }
            case 3:
                return new SessionMessage();
            case 4:
                return new CopyOnWriteMessage(3, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
