/*
 * The run state of one task slot (DispatchingCallable kinds 23, 25 and its default): which task
 * run it is on (taskId, generation), the step position it last moved to (current), whether it is
 * running and since when, and whether it changed since it was last published (dirty). revision
 * grows with every change. Readers take the published snapshot.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Collections;

public final class TaskRunState {
    public final Object lock = new Object();
    public long taskId;
    public long generation;
    public long revision;
    public boolean running;
    public long startedAt;
    public GridPosition current;
    public boolean dirty;
    public volatile TaskSnapshot published;

    public final TaskSnapshot snapshot() {
        synchronized (lock) {
            return new TaskSnapshot(taskId, generation, current != null ? Collections.singletonList(current)
                    : Collections.emptyList(), running);
        }
    }

    public final void publish(TaskSnapshot snapshot) {
        synchronized (lock) {
            published = snapshot;
            dirty = false;
        }
    }

    /** Moves the run to position, which must be of the run's task; whether it moved. */
    public final Boolean moveTo(GridPosition position) {
        synchronized (lock) {
            if (position.taskId != taskId && running) {
                return Boolean.FALSE;
            }
            taskId = position.taskId;
            if (!running) {
                running = true;
                startedAt = SystemClock.uptimeMillis();
            }
            current = position;
            dirty = true;
            revision++;
            lock.notifyAll();
        }
        publish(snapshot());
        return Boolean.TRUE;
    }
}
