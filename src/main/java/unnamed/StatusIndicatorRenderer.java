/*
 * Draws the task status in the middle of the floating ball: a dot that breathes while running, two
 * bars when paused, a ring while waiting for the user, a square once stopped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the status mark with one reused anti-aliased Paint whose style, colour and alpha are reset
 * on each call. All sizes are multiples of the display density, so they are in dp.
 */
public final class StatusIndicatorRenderer {
    public final float unit;
    public final Paint paint;

    public StatusIndicatorRenderer(Context context) {
        this.unit = context.getResources().getDisplayMetrics().density;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final void drawStatusIndicator(Canvas canvas, float cx, float cy, TaskStatus status, CardStyle2 style, float scale, float alpha) {
        Paint paint = this.paint;
        float u = this.unit;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.accentColor);
        // Alpha is clamped to 0..1 before scaling to 0..255; for example 0.5 gives round(127.5) =
        // 128, and 1.7 gives 255.
        paint.setAlpha(Math.round(255.0f * Math.max(0.0f, Math.min(1.0f, alpha))));
        switch (status) {
            case RUNNING:
                // Only the running dot uses scale, which lets a caller pulse its 6 dp radius.
                canvas.drawCircle(cx, cy, 6.0f * u * scale, paint);
                break;
            case PAUSED:
                // Each bar is 3.5 dp wide and 12 dp tall, with a 3 dp gap between the two.
                canvas.drawRoundRect(cx - 5.0f * u, cy - 6.0f * u, cx - 1.5f * u, cy + 6.0f * u, u, u, paint);
                canvas.drawRoundRect(cx + 1.5f * u, cy - 6.0f * u, cx + 5.0f * u, cy + 6.0f * u, u, u, paint);
                break;
            case WAITING:
                // The stroke style set here stays on the shared paint until the next call resets
                // it to FILL.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2.0f * u);
                canvas.drawCircle(cx, cy, 6.0f * u, paint);
                break;
            default:
                // Every status other than the three above, stopped included, draws a 10 dp square
                // in the secondary text colour.
                paint.setColor(style.textSecondary);
                canvas.drawRoundRect(cx - 5.0f * u, cy - 5.0f * u, cx + 5.0f * u, cy + 5.0f * u, 1.5f * u, 1.5f * u, paint);
                break;
        }
    }
}
