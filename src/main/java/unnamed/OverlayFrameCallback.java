/*
 * Choreographer callback of the edge rim window: samples the rim's time line into its view and asks
 * for the next frame while anything still moves. A rim that was being dismissed is removed once it
 * has faded out.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

public final class OverlayFrameCallback implements Choreographer.FrameCallback {
    public final int kind;
    public final WindowOverlay owner;

    public OverlayFrameCallback(int kind, WindowOverlay owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        WindowOverlay overlay = this.owner;
        overlay.frameCallbackPosted = false;
        OverlayView view = (OverlayView) overlay.overlayView;
        if (!view.isAttachedToWindow()) {
            return;
        }
        FrameDriver driver = (FrameDriver) overlay.frameDriver;
        long now = SystemClock.uptimeMillis();
        if (overlay.startTimeNanos == 0L) {
            overlay.startTimeNanos = frameTimeNanos;
        }
        // The bright part of the rim travels a full turn every four seconds while frames run.
        double phase = driver.animate ? ((frameTimeNanos - overlay.startTimeNanos) / 4.0E9d) % 1.0d : 0.0d;
        float reveal = driver.revealTween.valueAt(now);
        view.setProgress(reveal, driver.pauseTween.valueAt(now), phase);
        if (overlay.shown && reveal <= 0.0f) {
            overlay.removeOverlay();
            return;
        }
        if (driver.isRunning(now)) {
            overlay.postFrameCallback2();
        }
    }
}
