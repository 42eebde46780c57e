/*
 * Where the capsule sits across the screen.
 */
package unnamed;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Anchor {
    LEFT,
    CENTRE,
    RIGHT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static List getEntries() {
        return ENTRIES;
    }
}
