/*
 * Ends a pending system input-method snapshot dialog that wasn't answered in time, as "cancelled";
 * ActivityDialogTracker removes it from its handler once the dialog ends another way.
 */
package unnamed;

public final class TimeoutRunnable implements Runnable {
    public final ActivityDialogTracker tracker;
    public final BiometricKeyMigrator pending;

    public TimeoutRunnable(ActivityDialogTracker tracker, BiometricKeyMigrator pending) {
        this.tracker = tracker;
        this.pending = pending;
    }

    @Override
    public final void run() {
        tracker.finish(pending, ImeSnapshots.forReason("cancelled"));
    }
}
