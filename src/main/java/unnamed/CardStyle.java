/*
 * Two display styles, capsule or card, with entries cached once.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CardStyle {

    CAPSULE,

    //卡片
    CARD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
