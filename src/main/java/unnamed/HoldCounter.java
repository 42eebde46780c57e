/*
 * Nested requests to hide the overlay windows (while the screen is read, for example); held while
 * at least one is open. The limit only bounds runaway nesting.
 */
package unnamed;

public final class HoldCounter {
    public final int limit;
    public int count;

    public HoldCounter(int limit) {
        this.limit = limit;
    }

    public final boolean isHeld() {
        return this.count > 0;
    }
}
