/*
 * A look at a task at one moment: its id, the tracker version (generation) it was taken under,
 * the recorded steps (entries) and whether the recording is complete enough to use (valid).
 */
package unnamed;

import java.util.List;

public final class TaskSnapshot {
    public final long taskId;
    public final long version;
    public final List entries;
    public final boolean valid;

    public TaskSnapshot(long taskId, long version, List entries, boolean valid) {
        this.taskId = taskId;
        this.version = version;
        this.entries = entries;
        this.valid = valid;
    }

    /** Whether the recording can become a skill. */
    public final boolean isTraceEligible() {
        return valid;
    }
}
