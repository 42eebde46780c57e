/*
 * The status mark at the start of the capsule row, which also opens and closes the card: a dot
 * while the task runs, two bars when paused, a ring while it waits for the user, a square once
 * stopped. A status change cross-fades from the previous mark as progress goes from 0 to 1.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class HandleView extends View {
    public final CardStyle2 style;
    public final StatusIndicatorRenderer renderer;
    public TaskStatus status = TaskStatus.RUNNING;
    public TaskStatus previousStatus;
    public ValueAnimator transition;
    public float progress = 1.0f;

    public HandleView(Context context, CardStyle2 style) {
        super(context);
        this.style = style;
        this.renderer = new StatusIndicatorRenderer(context);
        setClickable(true);
        setFocusable(true);
    }

    /** The mark's colours follow the status; a redraw picks them up. */
    public final void updateColors() {
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        TaskStatus previous = this.previousStatus;
        float p = Math.max(0.0f, Math.min(this.progress, 1.0f));
        if (previous != null && p < 1.0f) {
            this.renderer.drawStatusIndicator(canvas, cx, cy, previous, this.style, 1.0f - 0.3f * p, 1.0f - p);
        }
        this.renderer.drawStatusIndicator(canvas, cx, cy, this.status, this.style, 0.7f + 0.3f * p, previous == null ? 1.0f : p);
    }
}
