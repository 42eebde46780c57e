/*
 * The launch options DshService may use: `pending` for the next explicit START, `fallback` for a
 * recreation of the sticky service by the system (a null intent), and the owner of the current
 * launch that a STOP with a generation must name.
 */
package unnamed;

public final class ServiceRecovery {
    public LaunchOptions pending;
    public LaunchOptions fallback;
    public String launchOwner;

    public synchronized void clear() {
        pending = null;
        fallback = null;
    }
}
