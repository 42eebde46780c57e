/*
 * A message type whose single default instance is registered when the class loads. dynamicMethod
 * answers requests for a new instance, the default instance, a wrapper around it, schema info and
 * an initialized marker.
 */
package unnamed;

public final class SettingsMessage4 extends GeneratedMessage {

    private static final SettingsMessage4 DEFAULT_INSTANCE = new SettingsMessage4();
    private int bitField;
    private int firstValue = -1;
    private int secondValue = -1;
    private ProtoList firstList = ObjectProtoList.EMPTY;
    private IntListAccess secondList = IntProtoList.EMPTY;
    /**
     * Starts out sharing firstList's empty list.
     */
    private ProtoList thirdList = firstList;

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage c) {
        // Codes are shifted down by one. i = 4 reaches case 3 and returns a new instance, i = 1
        // returns the byte 1, and unlisted codes return null.
        switch (i - 1) {
            case 3:
                return new SettingsMessage4();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                Object objInfo[] = new Object[] {"", "", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objInfo);
            case 0:
                return (byte)1;
            default:
                return null;
        }
    }
}
