/*
 * When the self-check step now running started, in ElapsedClock milliseconds.
 */
package unnamed;

public final class StepTimer {
    public long startedAt;

    public StepTimer(long startedAt) {
        this.startedAt = startedAt;
    }
}
