/*
 * Key of one phone task run: its task id and generation. Equal pairs are equal keys.
 */
package unnamed;

/**
 * Value key made of a task id and a generation. equals and hashCode both compare exactly these two
 * fields, so the key works in hash maps and sets.
 */
public final class SnapshotKey {
    public final long taskId;
    public final long generation;

    public SnapshotKey(long taskId, long generation) {
        this.taskId = taskId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SnapshotKey)) {
            return false;
        }
        SnapshotKey key = (SnapshotKey) other;
        return taskId == key.taskId && generation == key.generation;
    }

    @Override
    public int hashCode() {
        // Mixes both halves, so swapped pairs usually differ: taskId 2 and generation 3 give
        // 2*31+3 = 65, while 3 and 2 give 95.
        return Long.hashCode(taskId) * 31 + Long.hashCode(generation);
    }

    @Override
    public String toString() {
        return "SnapshotKey(taskId=" + taskId + ", generation=" + generation + ")";
    }
}
