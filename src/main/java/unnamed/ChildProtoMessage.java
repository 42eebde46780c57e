/*
 * Message type holding one nested PayloadProtoMessage field and a presence bit field.
 * dynamicMethod answers numbered runtime requests. The static block builds the shared default
 * instance and registers it with GeneratedMessage when the class loads.
 */
package unnamed;

public final class ChildProtoMessage extends GeneratedMessage {
    private static final ChildProtoMessage DEFAULT_INSTANCE;
    private PayloadProtoMessage child;
    private int bitField;

    @Override
    public final Object dynamicMethod(int which, GeneratedMessage instance) {
        // The request number is shifted by one: 1 gives the byte 1, 3 the schema info, 4 a new
        // message, 5 a ChildMessageWrapper and 6 the default instance, while 2 and any other value
        // give null.
        switch (which - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ChildProtoMessage();
            case 4:
                return new ChildMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

  static {
        // DEFAULT_INSTANCE is assigned before registration, so the schema info and case 5 can both
        // use it.
        ChildProtoMessage message = new ChildProtoMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(ChildProtoMessage.class, message);
    } 
}
