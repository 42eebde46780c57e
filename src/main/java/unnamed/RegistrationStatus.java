/*
 * Four outcomes of a registration; $ENTRIES wraps values() in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum RegistrationStatus {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());

    private RegistrationStatus() {
    }
}
