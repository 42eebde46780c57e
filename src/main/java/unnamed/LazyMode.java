/*
 * Three lazy-initialization modes, with an entry view built once over values().
 */
package unnamed;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private static final EnumEntryView $ENTRIES = new EnumEntryArray(values());

    LazyMode() {
    }
}
