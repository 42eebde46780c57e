/*
 * kotlin.enums.EnumEntries under an R8 name: a thin subtype of the real interface.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public interface EnumEntryList extends EnumEntries {
}
