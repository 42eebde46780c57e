/*
 * Stand-in for the Play services telemetry logger's failure record: the time of the last failed
 * log call, which ActionCallTracker.onFailure sets.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class FailureTracker {
    public final AtomicLong lastFailure = new AtomicLong(-1L);
}
