/*
 * Protobuf-lite message with three text fields, an int flags field and one object field. The text
 * fields start empty and the object field starts null. A default instance is registered when the
 * class loads. dynamicMethod answers the runtime's numbered requests with a marker byte, schema
 * info, a new instance, a provider or the default instance.
 */
package unnamed;

public final class StringFieldsMessage extends MessageLite {
    private int flags;
    private String firstText;
    private String secondText;
    private Object cachedValue;
    private String thirdText;

    /**
     * Created once in the static block, and both shared through the schema info and returned for
     * request 6.
     */
    private static final StringFieldsMessage DEFAULT_INSTANCE;

    static {
        StringFieldsMessage stringFieldsMessage = new StringFieldsMessage();
        DEFAULT_INSTANCE = stringFieldsMessage;
        MessageLite.registerDefaultInstance(StringFieldsMessage.class, stringFieldsMessage);
    }

    public StringFieldsMessage() {
        this.flags = 0;
        this.firstText = "";
        this.secondText = "";
        this.thirdText = "";
    }

    @Override // unnamed.MessageLite
    public final Object dynamicMethod(int method, MessageLite arg) {
        // Requests are numbered from 1, so method - 1 maps 1 to 6 onto cases 0 to 5. Request 2 and
        // any number outside that range return null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                // Schema info is built around the shared default instance, with five entries in
                // its object array.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new StringFieldsMessage();
            case 4:
                // Wraps the default instance for the runtime, which is request 5.
                return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
