/*
 * Paints and cached outlines for the radial menu's icons, drawn on a 24-unit grid.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.HashMap;

public final class MenuIconPainter {
    public final Paint pathPaint;
    public final Paint dotPaint;
    /** Outline per MenuIcon, built once. */
    public final HashMap pathCache;

    public MenuIconPainter(float strokeWidth) {
        Paint path = new Paint(Paint.ANTI_ALIAS_FLAG);
        path.setStyle(Paint.Style.STROKE);
        path.setStrokeWidth(strokeWidth);
        path.setStrokeCap(Paint.Cap.ROUND);
        path.setStrokeJoin(Paint.Join.ROUND);
        this.pathPaint = path;
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setStyle(Paint.Style.FILL);
        this.dotPaint = dot;
        this.pathCache = new HashMap();
    }

    /** A rounded speech bubble with a tail at the lower left. */
    public static void addChatBubble(Path path) {
        path.addRoundRect(new RectF(4.0f, 5.0f, 20.0f, 16.0f), 4.0f, 4.0f, Path.Direction.CW);
        path.moveTo(8.0f, 16.0f);
        path.lineTo(6.5f, 19.5f);
        path.lineTo(11.0f, 16.0f);
    }
}
