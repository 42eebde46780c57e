/*
 * The tasks of one session, by id: each has a TaskRecord whose active flag is false while the
 * task is paused. The current task is the one last started.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;

public final class TaskController {
    public final TaskTracker tracker;
    private final LinkedHashMap<Long, TaskRecord> records = new LinkedHashMap<>();
    private TaskRecord current;

    public TaskController(TaskTracker tracker) {
        this.tracker = tracker;
    }

    public final synchronized TaskRecord start(long taskId, long startTime) {
        TaskRecord record = new TaskRecord(taskId, startTime, null);
        records.put(taskId, record);
        current = record;
        return record;
    }

    public final synchronized TaskRecord find(long taskId) {
        return records.get(taskId);
    }

    /** Pauses or resumes the task; false when it already was in that state. */
    public final synchronized boolean setPaused(TaskRecord record, boolean paused) {
        if (record.active != paused) {
            return false;
        }
        record.active = !paused;
        return true;
    }

    public final synchronized boolean setPaused(long taskId, boolean paused) {
        TaskRecord record = records.get(taskId);
        return record != null && setPaused(record, paused);
    }

    public final synchronized boolean isPaused() {
        return current != null && !current.active;
    }

    /** The current task (id 0 when none was started), under the tracker's generation. */
    public final synchronized TaskSnapshot current() {
        return new TaskSnapshot(current != null ? current.taskId : 0L, tracker.generation, Collections.emptyList(), current != null);
    }
}
