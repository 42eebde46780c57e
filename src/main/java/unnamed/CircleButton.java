/*
 * A round button of the capsule: a disc, an icon in an ink colour and a ripple. A null or 0 disc
 * leaves the disc out.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

/**
 * A square-drawn round button whose disc radius is capped by both sizePx and half the view's
 * smaller side, so a view laid out smaller than sizePx still shows a whole circle.
 */
public final class CircleButton extends View {
    public final int sizePx;
    public final int iconPx;
    public final Paint discPaint;
    public final Paint inkPaint;
    public IconKind icon;
    public Path iconPath;

    public CircleButton(Context context, int sizeDp, int iconDp) {
        super(context);
        // Sizes are turned from dp into pixels once, here; onDraw only reads these stored pixel
        // values.
        this.sizePx = AnimationUtils.dpToPxInt(context, sizeDp);
        this.iconPx = AnimationUtils.dpToPxInt(context, iconDp);
        this.discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The disc starts transparent, so onDraw skips it until setDisc gives a colour with
        // nonzero alpha.
        this.discPaint.setColor(Color.TRANSPARENT);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This width is in the 24-unit icon space, because onDraw scales the canvas first: with
        // iconPx 48 the scale is 2 and the line is drawn 4px wide.
        ink.setStrokeWidth(2.0f);
        ink.setStrokeCap(Paint.Cap.ROUND);
        ink.setStrokeJoin(Paint.Join.ROUND);
        this.inkPaint = ink;
        setClickable(true);
        setFocusable(true);
    }

    public final void setDisc(Integer color) {
        // Both null and 0 give a colour with zero alpha, which onDraw reads as no disc.
        this.discPaint.setColor(color == null ? Color.TRANSPARENT : color);
        invalidate();
    }

    public final void setInk(Integer color) {
        this.inkPaint.setColor(color == null ? Color.BLACK : color);
        invalidate();
    }

    /**
     * An oval white mask keeps the ripple inside a circle; with a null colour it falls back to
     * 0x1F000000.
     */
    public final void setRipple(Integer color) {
        GradientDrawable mask = new GradientDrawable();
        mask.setShape(GradientDrawable.OVAL);
        mask.setColor(Color.WHITE);
        setForeground(new RippleDrawable(ColorStateList.valueOf(color == null ? 0x1F000000 : color), null, mask));
    }

    /** Shows an icon; with animate the new one fades in. */
    public final void setIcon(IconKind icon, boolean animate) {
        // Setting the same icon again returns at once, so it neither fades again nor rebuilds the
        // path or paint style.
        if (this.icon == icon) {
            return;
        }
        this.icon = icon;
        this.iconPath = IconPaths.of(icon);
        this.inkPaint.setStyle(IconPaths.filled(icon) ? Paint.Style.FILL : Paint.Style.STROKE);
        // The fade only runs when asked for and the view is shown: alpha drops to 0.4 and climbs
        // back to 1 over 120 ms.
        if (animate && isShown()) {
            setAlpha(0.4f);
            animate().alpha(1.0f).setDuration(120L).start();
        }
        invalidate();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        // For example, with sizePx 40 in a 48 by 36 view, the radius is min(40, 36) / 2 = 18.
        float radius = Math.min(this.sizePx, Math.min(getWidth(), getHeight())) / 2.0f;
        if (Color.alpha(this.discPaint.getColor()) != 0) {
            canvas.drawCircle(cx, cy, radius, this.discPaint);
        }
        Path path = this.iconPath;
        if (path != null) {
            // Saving and restoring the canvas keeps this translate and scale from affecting
            // anything drawn after the icon.
            int save = canvas.save();
            // Icon paths use a 24 by 24 box; this moves to the top-left of an iconPx square
            // centred in the view, then scales 24 units to iconPx, e.g. iconPx 24 in a 48px view
            // gives an offset of 12 and a scale of 1.
            canvas.translate(cx - this.iconPx / 2.0f, cy - this.iconPx / 2.0f);
            canvas.scale(this.iconPx / 24.0f, this.iconPx / 24.0f);
            canvas.drawPath(path, this.inkPaint);
            canvas.restoreToCount(save);
        }
    }
}
