/*
 * Stands for a message type of the library MapEntryDefaults comes from, which is not in the tree;
 * MapEntryDefaults asks it only for its default (empty) instance.
 */
package unnamed;

public final class ValueMessage {
    private static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();

    public static ValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
