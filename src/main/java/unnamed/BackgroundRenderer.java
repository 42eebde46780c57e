/*
 * Paints the surface of the capsule card and the floating ball: a rounded shape in the overlay's
 * surface colour, with a hairline edge in the dark style so it stands off dark screens.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class BackgroundRenderer {
    public final Paint fill;
    public final Paint edge;

    public BackgroundRenderer(Context context) {
        this.fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint edge = new Paint(Paint.ANTI_ALIAS_FLAG);
        edge.setStyle(Paint.Style.STROKE);
        edge.setStrokeWidth(Math.max(1.0f, context.getResources().getDisplayMetrics().density * 0.75f));
        this.edge = edge;
    }

    public final void draw(Canvas canvas, RectF rect, float radius, CardStyle2 style) {
        this.fill.setColor(style.surfaceColor);
        canvas.drawRoundRect(rect, radius, radius, this.fill);
        if (style.dark) {
            this.edge.setColor(0x1FFFFFFF);
            canvas.drawRoundRect(rect, radius, radius, this.edge);
        }
    }
}
