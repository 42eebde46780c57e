/*
 * Lists scroll policies, each carrying a raw code from 0 to 3 that equals its declaration
 * position.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScrollPolicy {
    ALWAYS(0),
    IF_CONTENT_SCROLLS(1),
    NEVER(2),
    UNKNOWN(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ScrollPolicyCompanion Companion = new ScrollPolicyCompanion();
    private final int raw;

    ScrollPolicy(final int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
