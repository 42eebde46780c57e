/*
 * Stand-in for datatransport's SchedulerConfig.ConfigValue: one priority's base retry delay and
 * the largest delay allowed, in milliseconds.
 */
package unnamed;

public final class BackoffConfig {
    public final long baseDelay;
    public final long maxDelay;

    public BackoffConfig(long baseDelay, long maxDelay) {
        this.baseDelay = baseDelay;
        this.maxDelay = maxDelay;
    }
}
