/*
 * Stands for a library Runnable posted to a handler once: scheduled holds it while it is posted
 * (DispatchRunnable kind 2 unschedules it).
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class PendingTask implements Runnable {
    public final AtomicReference scheduled = new AtomicReference();

    /** Runs the posted work once it is due; it is no longer scheduled from then on. */
    public final void execute() {
        scheduled.set(null);
        run();
    }
}
