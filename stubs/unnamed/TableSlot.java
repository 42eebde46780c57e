/*
 * Stand-in for one slot of a FontApplier slot table (the library it comes from isn't served).
 */
package unnamed;

public final class TableSlot {
    public final FontApplier table;

    public TableSlot(FontApplier table) {
        this.table = table;
    }
}
