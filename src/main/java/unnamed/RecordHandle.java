/*
 * Points at one recorded step: the recording's key, the id of the entry it was added to and the
 * step's index in it.
 */
package unnamed;

public final class RecordHandle {
    public final SnapshotKey key;
    public final long entryId;
    public final int index;

    public RecordHandle(SnapshotKey key, long entryId, int index) {
        this.key = key;
        this.entryId = entryId;
        this.index = index;
    }
}
