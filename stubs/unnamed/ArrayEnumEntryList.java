/*
 * kotlin's EnumEntriesList under an R8 name: a thin subclass of EnumEntriesList.
 */
package unnamed;

public final class ArrayEnumEntryList extends EnumEntriesList implements EnumEntryList {
    public ArrayEnumEntryList(Enum[] entries) {
        super(entries);
    }
}
