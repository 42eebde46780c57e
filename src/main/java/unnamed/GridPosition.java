/*
 * A handle on one run of a phone task: the task id, the tracker generation it was issued under,
 * and whether the run's steps are recorded for a skill draft. A tracker accepts a handle only
 * while the same task and generation are current.
 */
package unnamed;

public final class GridPosition {
    public final long taskId;
    public final long generation;
    public final boolean recording;

    public GridPosition(long taskId, long generation, boolean recording) {
        this.taskId = taskId;
        this.generation = generation;
        this.recording = recording;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GridPosition)) return false;
        GridPosition that = (GridPosition) other;
        return taskId == that.taskId && generation == that.generation && recording == that.recording;
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(taskId) * 31 + Long.hashCode(generation)) * 31 + Boolean.hashCode(recording);
    }

    @Override
    public String toString() {
        return "TaskHandle(taskId=" + taskId + ", generation=" + generation + ", recording=" + recording + ")";
    }
}
