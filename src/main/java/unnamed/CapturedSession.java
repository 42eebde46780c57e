/*
 * A session's run captured while it was current: its tracker and handle, the snapshot of the run,
 * and the session's name.
 */
package unnamed;

public final class CapturedSession {
    public final TaskTracker tracker;
    public final GridPosition position;
    public final TaskSnapshot snapshot;
    public final String name;

    public CapturedSession(TaskTracker tracker, GridPosition position, TaskSnapshot snapshot, String name) {
        this.tracker = tracker;
        this.position = position;
        this.snapshot = snapshot;
        this.name = name;
    }
}
