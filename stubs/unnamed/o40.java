/*
 * kotlin's EnumEntriesList under an R8 name: a thin subclass of EnumEntriesList.
 */
package unnamed;

public final class o40 extends EnumEntriesList implements n40 {
    public o40(Enum[] entries) {
        super(entries);
    }
}
