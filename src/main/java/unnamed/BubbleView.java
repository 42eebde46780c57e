/*
 * The pet's speech bubble: a title, the text and an optional hint on a rounded card whose tail
 * points at the pet. Its size follows the text, up to a fixed width; where the tail sits is set by
 * the placement.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class BubbleView extends LinearLayout {
    public final TextView titleView;
    public final TextView textView;
    public final TextView hintView;
    public final int tailPx;
    public final int maxWidth;
    public final Paint paint;
    public final Path path;
    public TailSide tail = TailSide.LEFT;
    public int tailAt;

    public BubbleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        this.tailPx = AnimationUtils.dpToPxInt(context, 8);
        this.maxWidth = AnimationUtils.dpToPxInt(context, 240);
        int pad = AnimationUtils.dpToPxInt(context, 12);
        setPadding(pad + this.tailPx, pad, pad + this.tailPx, pad + this.tailPx);
        this.titleView = text(context, 13.0f, 0xFF1A1C21);
        this.textView = text(context, 14.0f, 0xFF2F333B);
        this.hintView = text(context, 12.0f, 0xFF5F6573);
        this.hintView.setVisibility(View.GONE);
        addView(this.titleView);
        addView(this.textView);
        addView(this.hintView);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setShadowLayer(AnimationUtils.dpToPx(context, 3.0f), 0.0f, AnimationUtils.dpToPx(context, 1.0f), 0x33000000);
        this.paint = paint;
        this.path = new Path();
    }

    private static TextView text(Context context, float size, int color) {
        TextView view = new TextView(context);
        view.setTextSize(size);
        view.setTextColor(color);
        return view;
    }

    public final void bind(BubbleEntry entry) {
        this.titleView.setText(entry.title == null ? "" : entry.title);
        this.titleView.setVisibility(entry.title == null ? View.GONE : View.VISIBLE);
        this.textView.setText(entry.text == null ? "" : entry.text);
        this.hintView.setVisibility(View.GONE);
        setContentDescription(entry.title == null ? entry.text : entry.title + "\n" + entry.text);
    }

    /** The side the bubble was last placed on; placement keeps it when it still fits. */
    public final TailSide getAnchor() {
        return this.tail;
    }

    public final int getTailPx() {
        return this.tailPx;
    }

    /** Puts the tail on the given edge, tailAt pixels along it from the top (or left for BOTTOM). */
    public final void setTail(int tailAt, TailSide tail) {
        tail.getClass();
        this.tailAt = tailAt;
        this.tail = tail;
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int limit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? this.maxWidth : Math.min(width, this.maxWidth);
        super.onMeasure(MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST), heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float t = this.tailPx;
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(t, 0.0f, w - t, h - t);
        float radius = AnimationUtils.dpToPx(getContext(), 14.0f);
        Path path = this.path;
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        float at = Math.max(radius, Math.min(this.tailAt, (this.tail == TailSide.BOTTOM ? w : h) - radius));
        switch (this.tail) {
            case LEFT:
                path.moveTo(t, at - t);
                path.lineTo(0.0f, at);
                path.lineTo(t, at + t);
                break;
            case RIGHT:
                path.moveTo(w - t, at - t);
                path.lineTo(w, at);
                path.lineTo(w - t, at + t);
                break;
            default:
                path.moveTo(at - t, h - t);
                path.lineTo(at, h);
                path.lineTo(at + t, h - t);
                break;
        }
        path.close();
        canvas.drawPath(path, this.paint);
        super.onDraw(canvas);
    }
}
