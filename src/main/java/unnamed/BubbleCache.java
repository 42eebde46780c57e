/*
 * The bubble the pet currently has to show, if any.
 */
package unnamed;

public final class BubbleCache {
    public BubbleEntry current;

    public final void clear() {
        this.current = null;
    }
}
