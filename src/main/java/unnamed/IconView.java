/*
 * One small icon of the capsule, drawn in a colour and turned by a number of degrees (the chevron
 * turns as the card opens and closes).
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class IconView extends View {
    public final IconKind kind;
    public final float sizeDp;
    public final Path path;
    public final Paint paint;
    public float turn;

    public IconView(Context context, IconKind kind, float sizeDp) {
        super(context);
        this.kind = kind;
        this.sizeDp = sizeDp;
        // The path is built once; kind is final, so it never changes.
        this.path = IconPaths.of(kind);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(IconPaths.filled(kind) ? Paint.Style.FILL : Paint.Style.STROKE);
        // The width is in grid units because it is drawn after canvas.scale, so it is always 1/12
        // of the icon's side.
        paint.setStrokeWidth(2.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint = paint;
    }

    public final void setColor(Integer color) {
        this.paint.setColor(color);
        invalidate();
    }

    public final float getTurn() {
        return this.turn;
    }

    public final void setTurn(float turn) {
        this.turn = turn;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The icon fits the largest centred square; a 48×32 view gives size 32 and a horizontal
        // offset of 8.
        float size = Math.min(getWidth(), getHeight());
        int save = canvas.save();
        canvas.translate((getWidth() - size) / 2.0f, (getHeight() - size) / 2.0f);
        // With turn 180 the path is drawn as defined; with turn 0 it is drawn upside down, so the
        // chevron points up.
        canvas.rotate(this.turn - 180.0f, size / 2.0f, size / 2.0f);
        // Maps the 24-unit grid onto size pixels; size 48 doubles every coordinate.
        canvas.scale(size / 24.0f, size / 24.0f);
        canvas.drawPath(this.path, this.paint);
        canvas.restoreToCount(save);
    }
}
