/*
 * Two display styles, capsule or card, with entries cached once.
 */
package unnamed;

public enum CardStyle {

    CAPSULE,

    //卡片
    CARD;

    private static final EntryList $ENTRIES = new ArrayEntryList(values());
}
