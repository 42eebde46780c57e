/*
 * Stand-in for kotlin.collections.AbstractList under an R8 name: the base of read-only lists
 * (EnumEntriesList among them); its iterator is ReadOnlyIterator.
 */
package unnamed;

import java.util.AbstractList;

public abstract class ReadOnlyListBase extends AbstractList {
}
