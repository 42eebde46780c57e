/*
 * Holds shared defaults: an IntEntry for 0 and two separate LongCell instances, each set to 0 at
 * class load.
 */
package unnamed;

public abstract class Defaults3 {
    public static final IntEntry defaultEntry = IntEntries.of(0);
    public static final LongCell firstCell;
    public static final LongCell secondCell;

    static {
        LongCell cell = new LongCell();
        cell.value = 0L;
        firstCell = cell;
        cell = new LongCell();
        cell.value = 0L;
        secondCell = cell;
    }
}
