/*
 * The TimedTaskRunner outcome without a value: ABORTED when the run was interrupted or the
 * runner's generation moved on while it ran.
 */
package unnamed;

public enum Sentinels implements Outcome {
    ABORTED
}
