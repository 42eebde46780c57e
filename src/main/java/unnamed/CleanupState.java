/*
 * How cleaning up the runtime's processes ended: whether every process could be observed and none
 * remains, whether owned processes remain, and whether stale proot temp directories may be
 * reclaimed now.
 */
package unnamed;

public final class CleanupState {
    public final boolean observationComplete;
    public final boolean processesRemain;
    public final boolean reclaimAllowed;

    public CleanupState(boolean observationComplete, boolean processesRemain, boolean reclaimAllowed) {
        this.observationComplete = observationComplete;
        this.processesRemain = processesRemain;
        this.reclaimAllowed = reclaimAllowed;
    }
}
