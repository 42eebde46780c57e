/*
 * Work the task overlay posts to its main-thread handler, by kind: 1 re-reads the overlay
 * preferences, 3 makes the windows touchable again, 4 is the fold tick at a deadline, 6 re-checks
 * a pending capsule shrink, 7 takes a stopped task's capsule down, 8 is the final cleanup after
 * destroy.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.SystemClock;

public final class ControllerRunnable implements Runnable {
    public final OverlayController controller;
    public final int kind;

    public ControllerRunnable(OverlayController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        OverlayController controller = this.controller;
        switch (this.kind) {
            case 1: {
                SharedPreferences prefs = controller.prefs;
                float stored = prefs.getFloat("idleOpacity", 0.7F);
                // A NaN value falls back to 0.7; any other value is clamped to 0.3 to 1 and
                // rounded to two places, e.g. 0.856 becomes round(85.6) / 100 = 0.86 and 0.2
                // becomes 0.3.
                controller.idleOpacity = Float.isNaN(stored) ? 0.7F : Math.round(Math.max(0.3F, Math.min(stored, 1.0F)) * 100.0F) / 100.0F;
                boolean autoFold = prefs.getBoolean("autoFold", true);
                FoldState state = controller.foldState;
                // The fold schedule is restarted from now only when autoFold actually changed, so
                // rereading unchanged preferences leaves a pending fold where it was.
                if (state.autoFold != autoFold) {
                    state.autoFold = autoFold;
                    state.reschedule(SystemClock.uptimeMillis());
                }
                // After any preference change the alpha is applied again and the hide is
                // rescheduled with the new opacity.
                controller.updateAlpha(true);
                controller.scheduleHide();
                return;
            }
            case 3:
                controller.setNotFocusable(false);
                return;
            case 4: {
                // advance reports the mode change due at this uptime; with no capsule, or any
                // other result, only the alpha refresh and hide scheduling below still run.
                FoldMode change = controller.foldState.advance(SystemClock.uptimeMillis());
                boolean animate = ValueAnimator.areAnimatorsEnabled();
                if (change == FoldMode.BALL && controller.capsule != null) {
                    controller.expandToBall(animate);
                } else if (change == FoldMode.CAPSULE && controller.capsule != null) {
                    // The input is cleared before the card collapses, and the IntProvider is what
                    // the collapse runs when it ends.
                    controller.clearInput();
                    controller.capsule.collapseCard(animate, new IntProvider(controller, 5));
                }
                controller.updateAlpha(true);
                controller.scheduleHide();
                return;
            }
            case 6:
                controller.refreshUi(false);
                return;
            case 7:
                // stopped is checked again when this runs, so a task that was resumed after this
                // was posted keeps its capsule.
                if (controller.stopped) {
                    controller.dismissCapsule(true, false);
                }
                return;
            // Kind 8 and any other unlisted kind end here: the pending confirm and handoff are
            // cancelled first, then the capsule is dismissed and the rim overlay removed.
            default:
                controller.cancelConfirm();
                controller.cancelHandoff();
                controller.dismissCapsule(false, false);
                controller.rim.removeOverlay();
                return;
        }
    }
}
