/*
 * Declares three kinds, ITEM, INPUT and LIST; ENTRIES wraps values() in that order.
 */
package unnamed;

public enum ItemKind {
    ITEM,
    INPUT,
    LIST;

    private static final EntryList ENTRIES = new ArrayEntryList(values());
}
