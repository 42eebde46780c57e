/*
 * A button of the confirmation card that stays inert until enableAt (uptime): a tap that lands
 * before then, meant for what was on screen before the card appeared, answers nothing.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Button;

public final class DelayedButton extends Button {
    public final OverlayController overlay;
    public final long enableAt;

    public DelayedButton(OverlayController overlay, Context context, long enableAt) {
        super(context);
        this.overlay = overlay;
        this.enableAt = enableAt;
    }

    @Override
    public boolean performClick() {
        if (SystemClock.uptimeMillis() < this.enableAt) {
            return false;
        }
        return super.performClick();
    }
}
