/*
 * Builds the recording key of a task position.
 */
package unnamed;

public final class SnapshotKeys {
    private SnapshotKeys() {
    }

    public static SnapshotKey of(GridPosition position) {
        return new SnapshotKey(position.taskId, position.generation);
    }
}
