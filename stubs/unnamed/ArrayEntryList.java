/*
 * kotlin's EnumEntriesList under an R8 name: a thin subclass of EnumEntriesList.
 */
package unnamed;

public final class ArrayEntryList extends EnumEntriesList implements EntryList {
    public ArrayEntryList(Enum[] entries) {
        super(entries);
    }
}
