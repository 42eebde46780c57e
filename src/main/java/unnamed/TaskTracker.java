/*
 * Tracks which run of a phone task is current. Each open() starts a new generation for a task id;
 * handles (GridPosition) issued for it stay valid until the task closes or a newer generation
 * opens. openAt delays the first handle of a run (on the tracker's clock).
 */
package unnamed;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

public final class TaskTracker {
    public final Object lock = new Object();
    public final Function0 clock;
    public long taskId;
    public long generation;
    public boolean closed = true;
    public long openAt;

    public TaskTracker(Function0 clock) {
        this.clock = clock;
    }

    /** Starts a new run of taskId, usable from openAt on. */
    public final GridPosition open(long taskId, long openAt, boolean recording) {
        synchronized (lock) {
            this.taskId = taskId;
            this.generation++;
            this.closed = false;
            this.openAt = openAt;
            return new GridPosition(taskId, generation, recording);
        }
    }

    public final void close() {
        synchronized (lock) {
            closed = true;
        }
    }

    public final boolean isClosed() {
        synchronized (lock) {
            return closed;
        }
    }

    /** A handle on the current run, if it is open and is taskId's (any task when taskId is null). */
    public final GridPosition handleFor(Long taskId) {
        synchronized (lock) {
            if (closed || ((Number) clock.invoke()).longValue() < openAt) {
                return null;
            }
            if (taskId != null && taskId != this.taskId) {
                return null;
            }
            return new GridPosition(this.taskId, generation, false);
        }
    }

    public final GridPosition findTask(Long taskId) {
        return handleFor(taskId);
    }

    /** The current run (task id and generation); valid while it is open. */
    public final TaskSnapshot takeSnapshot() {
        synchronized (lock) {
            return new TaskSnapshot(taskId, generation, Collections.emptyList(), !closed);
        }
    }

    public final boolean accepts(GridPosition handle) {
        synchronized (lock) {
            return !closed && handle.taskId == taskId && handle.generation == generation;
        }
    }

    public final boolean isActive(GridPosition handle) {
        return accepts(handle);
    }

    /** Runs action under the lock while handle is the current run; whether it ran. */
    public final boolean runGuarded(GridPosition handle, Function0 action) {
        synchronized (lock) {
            if (!accepts(handle)) {
                return false;
            }
            action.invoke();
            return true;
        }
    }
}
