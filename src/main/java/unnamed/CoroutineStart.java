/*
 * Enum of four coroutine start modes, with a cached entries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    /**
     * Wraps a single values() array, so each ENTRIES lookup reuses it.
     */
    private static final EnumEntries ENTRIES = new EnumEntriesList(values());
}
