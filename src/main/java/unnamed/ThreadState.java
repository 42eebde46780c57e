/*
 * Five thread states in declaration order; $ENTRIES exposes values() as a Kotlin EnumEntries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum ThreadState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());

    ThreadState() {
    }
}
