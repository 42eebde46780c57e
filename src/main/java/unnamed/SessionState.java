/*
 * The tool session a caller is running: its task tracker and the handle of its current run.
 */
package unnamed;

public final class SessionState {
    public final TaskTracker tracker;
    public final GridPosition position;
    /** The step waiting to run in this session, cleared when it runs. */
    public Object pendingAction;
    /** The session's name, null until one is set. */
    public String name;

    public SessionState(TaskTracker tracker, GridPosition position) {
        this.tracker = tracker;
        this.position = position;
    }
}
