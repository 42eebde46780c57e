/*
 * Runs one of two jobs for an ActivityDialogTracker, chosen by which constructor built it. Kind 0
 * answers whether a pending dialog may be shown now. Kind 1 collects a system input-method
 * snapshot through BackgroundControl and posts the resulting map back to the tracker's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

import io.github.taldafen.dsh_app.phone.background.BackgroundControl;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

public final class ImeSnapshotTask implements Function0 {
    public final int kind;
    public final ActivityDialogTracker controller;
    public final Activity activity;
    public final BiometricKeyMigrator token;

    @Override
    public final Object invoke() {
        int i = this.kind;
        boolean z2 = false;
        BiometricKeyMigrator biometricKeyMigrator = this.token;
        ActivityDialogTracker activityDialogTracker = this.controller;
        final Activity activity = this.activity;
        switch (i) {
            case 0:
                // True only if this token is still the tracker's pending dialog, the tracker is
                // resumed on this same activity, and the decor view is attached to display 0;
                // getDisplay returns null when the view is not attached.
                if (activityDialogTracker.pendingDialog == biometricKeyMigrator && activityDialogTracker.resumed && activityDialogTracker.currentActivity == activity) {
                    Display display = activity.getWindow().getDecorView().getDisplay();
                    if (display != null && display.getDisplayId() == 0) {
                        z2 = true;
                    }
                }
                return Boolean.valueOf(z2);
            default:
                Map map;
                try {
                    BackgroundControl.Companion companion = BackgroundControl.Companion;
                    Context applicationContext = activity.getApplicationContext();
                    // If collection throws, a fallback map for reason "failed" is used instead, so
                    // a map is always posted.
                    map = companion.get(applicationContext).collectSystemIme(new ModuleInvoker(9, biometricKeyMigrator));
                } catch (Exception unused) {
                    List keys = ImeSnapshots.keys;
                    map = ImeSnapshots.forReason("failed");
                } finally {
                    // Clears the cancelled flag on both success and failure, before the result is
                    // posted.
                    activityDialogTracker.cancelled.set(false);
                }
                activityDialogTracker.handler.post(new DispatchRunnable4(activityDialogTracker, biometricKeyMigrator, map, 4));
                return Unit.INSTANCE;
        }
    }

    /**
     * Activity first in the argument order selects kind 1, the snapshot job.
     */
    public ImeSnapshotTask(Activity activity, ActivityDialogTracker activityDialogTracker, BiometricKeyMigrator biometricKeyMigrator) {
        this.kind = 1;
        this.activity = activity;
        this.controller = activityDialogTracker;
        this.token = biometricKeyMigrator;
    }

    /**
     * Tracker first in the argument order selects kind 0, the display check.
     */
    public ImeSnapshotTask(ActivityDialogTracker activityDialogTracker, BiometricKeyMigrator biometricKeyMigrator, Activity activity) {
        this.kind = 0;
        this.controller = activityDialogTracker;
        this.token = biometricKeyMigrator;
        this.activity = activity;
    }
}
