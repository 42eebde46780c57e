/*
 * Lite protocol message with a bit field, a count and two repeated lists. Its message info lists
 * StepItem.class, and its default instance is registered when the class loads.
 */
package unnamed;

public final class StepsMessage extends GmsGeneratedMessageLite {
    private static final StepsMessage DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private FieldList items;
    private FieldList itemsCopy;

    @Override
    public final Object dynamicMethod(int i, GmsGeneratedMessageLite message) {
        // i minus 1 selects the case: 1 gives the byte 1, 3 message info, 4 a fresh instance, 5 a
        // ProtoBuilder2 on the default, and 6 the default itself. 2 and other codes give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", StepItem.class, "", ""});
            case 3:
                return new StepsMessage();
            case 4:
                return new ProtoBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Both lists start as the shared EmptyLists.EMPTY value instead of null, so a new message
     * reads as having no items.
     */
    public StepsMessage() {
        FieldList empty = EmptyLists.EMPTY;
        this.items = empty;
        this.itemsCopy = empty;
    }

    static {
        StepsMessage instance = new StepsMessage();
        DEFAULT_INSTANCE = instance;
        GmsGeneratedMessageLite.registerDefaultInstance(StepsMessage.class, instance);
    }
}
