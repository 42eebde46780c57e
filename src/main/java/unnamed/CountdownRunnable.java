/*
 * The confirmation card's countdown (kind 0): shows the whole seconds left until the deadline
 * (uptime) and runs again on the overlay's handler at the next second. At the deadline an
 * unanswered request is denied. Once the request has an answer it stops; cancelConfirm also
 * unposts it.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.TextView;

public final class CountdownRunnable implements Runnable {
    public final long deadline;
    public final TextView view;
    public final OverlayController overlay;
    public final RequestContext request;
    public final int kind;

    public CountdownRunnable(long deadline, TextView view, OverlayController overlay, RequestContext request, int kind) {
        this.deadline = deadline;
        this.view = view;
        this.overlay = overlay;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.request.result != null) {
            return;
        }
        long remaining = this.deadline - SystemClock.uptimeMillis();
        if (remaining <= 0) {
            OverlayController.completeConfirm(this.request, this.overlay, PermissionChoice.DENY);
            return;
        }
        this.view.setText(((remaining + 999L) / 1000L) + "s");
        this.overlay.handler.postDelayed(this, (remaining - 1L) % 1000L + 1L);
    }
}
