/*
 * The saved last-known-good plugin set (RestorePoints.loadLastKnownGood): the set, and when it was
 * saved (epoch milliseconds). The field names are the ones TaskRunnable2 reads.
 */
package unnamed;

public final class LastKnownGood {
    public final PluginSet holder;
    public final long nextId;

    public LastKnownGood(PluginSet holder, long nextId) {
        this.holder = holder;
        this.nextId = nextId;
    }
}
