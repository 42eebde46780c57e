/*
 * What reclaiming stale proot temp directories did: how many it removed, and whether some were
 * left for a later start.
 */
package unnamed;

public final class CleanupResult {
    public final int count;
    public final boolean incomplete;

    public CleanupResult(int count, boolean incomplete) {
        this.count = count;
        this.incomplete = incomplete;
    }
}
