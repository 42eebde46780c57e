/*
 * kotlin's EnumEntriesList under an R8 name: a thin subclass of EnumEntriesList.
 */
package unnamed;

public final class EnumValueArrayList extends EnumEntriesList implements EnumValueList {
    public EnumValueArrayList(Enum[] entries) {
        super(entries);
    }
}
