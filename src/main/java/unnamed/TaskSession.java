/*
 * One live session of phone tasks, run for one caller (sessionId). boundTaskId is the task the
 * session was opened for, null for a session that takes any task.
 */
package unnamed;

public final class TaskSession {
    public final String sessionId;
    public final Long boundTaskId;
    public final TaskTracker tracker;
    public final TaskController controller;
    public volatile long taskId;
    /** The registry the session is live in, which stops it on request. */
    public volatile SessionRegistry stopper;

    public TaskSession(String sessionId, Long boundTaskId, TaskTracker tracker) {
        this.sessionId = sessionId;
        this.boundTaskId = boundTaskId;
        this.tracker = tracker;
        this.controller = new TaskController(tracker);
    }

    public final boolean isPaused() {
        return controller.isPaused();
    }
}
