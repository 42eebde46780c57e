/*
 * A TimedTaskRunner run that timed out: queued when it never got to start.
 */
package unnamed;

public final class TimeoutResult implements Outcome {
    public final boolean queued;

    public TimeoutResult(boolean queued) {
        this.queued = queued;
    }
}
