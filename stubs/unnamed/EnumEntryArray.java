/*
 * kotlin's EnumEntriesList under an R8 name: a thin subclass of EnumEntriesList.
 */
package unnamed;

public final class EnumEntryArray extends EnumEntriesList implements EnumEntryList, EnumEntryView {
    public EnumEntryArray(Enum[] entries) {
        super(entries);
    }
}
