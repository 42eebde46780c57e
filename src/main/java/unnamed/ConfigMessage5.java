/*
 * Lite message type with three text fields and one nested message. Its dynamicMethod answers
 * numbered requests: it reports or records the initialized byte, builds schema info, creates a
 * fresh instance, wraps the shared default instance, or returns that instance.
 */
package unnamed;

public final class ConfigMessage5 extends LiteMessageBase {

    private static final ConfigMessage5 DEFAULT_INSTANCE;

    static {
        ConfigMessage5 value;
        // The shared default instance is created and registered once, when the class loads; cases
        // 4 and 5 hand it out.
        value = DEFAULT_INSTANCE = new ConfigMessage5();
        LiteMessageBase.registerDefaultInstance(ConfigMessage5.class, value);
    }

    private int bitField0;

    private byte memoizedIsInitialized;

    private String firstText;

    private NestedConfigMessage nested;

    private String thirdText;

    private String secondText;

    public ConfigMessage5() {
        // 2 is neither of the values 0 and 1 that the default branch stores, so a new instance
        // reports 2 from case 0 until that branch runs.
        this.memoizedIsInitialized = 2;

        this.firstText = "";
        this.secondText = "";
        this.thirdText = "";
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke, final LiteMessageBase arg) {
        final Object defaultInstance;
        Object value;
        final int idx;

        // Requests are numbered from 1: methodToInvoke 6 gives idx 5 and returns DEFAULT_INSTANCE,
        // while 2, or any number without a case, lands in default.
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
                value = new ChildMessageWrapper(ConfigMessage5.DEFAULT_INSTANCE);
                break;
            case 5:
                value = ConfigMessage5.DEFAULT_INSTANCE;
                break;
            case 3:
                value = new ConfigMessage5();
                break;
            case 2:
                defaultInstance = ConfigMessage5.DEFAULT_INSTANCE;
                value = new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
                break;
            case 0:
                value = (byte) this.memoizedIsInitialized;
                break;
        }

        return value;
    }

}
