/*
 * Posted when the confirmation card's inert period ends (kind 0): its buttons, shown at half
 * opacity until then, are shown in full.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class EnableViewsRunnable implements Runnable {
    public final int kind;
    public final List views;

    public EnableViewsRunnable(int kind, List views) {
        this.kind = kind;
        this.views = views;
    }

    @Override
    public final void run() {
        for (Object view : this.views) {
            ((View) view).setAlpha(1.0F);
        }
    }
}
