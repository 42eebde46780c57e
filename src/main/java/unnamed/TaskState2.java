/*
 * Where a TimedTaskRunner run stands: waiting on the runner's thread, running, or cancelled
 * before it started.
 */
package unnamed;

public enum TaskState2 {
    QUEUED,
    RUNNING,
    CANCELLED
}
