/*
 * Lets one click through per interval, so a burst of taps acts once.
 */
package unnamed;

public final class ClickThrottle {
    public final long intervalMs;
    public long lastAccepted = Long.MIN_VALUE / 2;

    public ClickThrottle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public final boolean tryAcquire(long now) {
        if (now - this.lastAccepted < this.intervalMs) {
            return false;
        }
        this.lastAccepted = now;
        return true;
    }
}
