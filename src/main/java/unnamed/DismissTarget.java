/*
 * The drop target shown at the bottom of the screen while the pet is dragged: a round mark that
 * turns red and grows when the pet is over it (armed); letting go there puts the pet away.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class DismissTarget extends View {
    public boolean armed;
    public final Paint fill;
    public final Paint mark;

    public DismissTarget(Context context) {
        super(context);
        this.fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
        mark.setStyle(Paint.Style.STROKE);
        mark.setStrokeCap(Paint.Cap.ROUND);
        mark.setStrokeWidth(2.5f * context.getResources().getDisplayMetrics().density);
        mark.setColor(0xFFFFFFFF);
        this.mark = mark;
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public final boolean getArmed() {
        return this.armed;
    }

    public final void setArmed(boolean armed) {
        if (this.armed != armed) {
            this.armed = armed;
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float radius = Math.min(cx, cy) * (this.armed ? 1.0f : 0.8f);
        this.fill.setColor(this.armed ? 0xE6D93025 : 0x99202124);
        canvas.drawCircle(cx, cy, radius, this.fill);
        float arm = radius * 0.35f;
        canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, this.mark);
        canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, this.mark);
    }
}
