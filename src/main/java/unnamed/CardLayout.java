/*
 * The body of the card; a hairline at its top separates it from the rest of the screen content
 * above the capsule row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;

public final class CardLayout extends LinearLayout {
    public final CapsuleOverlay overlay;
    public final Paint line;

    public CardLayout(CapsuleOverlay overlay, Context context) {
        super(context);
        this.overlay = overlay;
        this.line = new Paint();
        this.line.setColor(overlay.theme.inputSurface);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0.0f, 0.0f, getWidth(), Math.max(1.0f, getResources().getDisplayMetrics().density * 0.5f), this.line);
    }
}
