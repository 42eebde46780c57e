/*
 * Lays out the floating card inside a window-sized view group. The controller sets the window size
 * with setExtent and the card rect with updateRect or setRect; each call re-measures or re-places
 * the bottom band and refreshes the outline and drawing. onMeasure always reports the extent as
 * its own size, sizing the scroll view to cardW and a height budget, and onLayout anchors both
 * children to the window bottom. A non-null clipBounds takes over from rect as the box the bottom
 * band follows.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

/**
 * The floating card's surface. It draws the card background for {@link #rect}, lays
 * out {@link #contentView} as a band along the rect's bottom edge, and places
 * {@link #scrollView} centred above the bottom of the window.
 *
 * <p>{@link #extentW}/{@link #extentH} are the window size, set through
 * {@link #setExtent}; the card rect is published through {@link #updateRect}.
 */
public final class CardContainer extends ViewGroup {

    public final CardStyle2 style;
    public final float radius;
    public final View contentView;
    public final ScrollView scrollView;
    public final BackgroundRenderer shadowDrawer;
    /** Height of the bottom band ({@link #contentView}). */
    public final int minHeight;
    /** How far the scroll view's bottom reaches below the top of the bottom band. */
    public final int padding;
    /** Stored card rect. */
    public final RectF rect;

    public int extentW;
    public int extentH;
    /** When set, used instead of {@link #rect} to place {@link #contentView}. */
    public RectF clipBounds;
    /** Width the scroll view is measured and laid out at. */
    public int cardW;
    /** Height budget used to limit the scroll view's height. */
    public int maxCardH;

    /** @param style used for the background and elevation. */
    public CardContainer(final PhoneA11yService context, final CardStyle2 style, final LinearLayout contentView, final ScrollView scrollView) {
        super(context);

        this.style = style;
        this.contentView = contentView;
        this.scrollView = scrollView;
        final BackgroundRenderer shadowDraw = new BackgroundRenderer(context);

        this.shadowDrawer = shadowDraw;
        radius = AnimationUtils.dpToPx(context, 24f);
        minHeight = AnimationUtils.dpToPxInt(context, 48);
        padding = AnimationUtils.dpToPxInt(context, 6);
        rect = new RectF();
        setWillNotDraw(false);
        setClipChildren(true);
        setClipToOutline(true);
        // The view clips to its outline, so invalidateOutline is called wherever the rect moves,
        // keeping the clip in step.
        setOutlineProvider(new CardOutlineProvider(this));
        AnimationUtils.applyElevation((View) this, style, 6f);

        this.addView((View) contentView);
        this.addView((View) scrollView);
        // Integer.MAX_VALUE leaves the scroll view unlimited until a budget is set.
        this.maxCardH = Integer.MAX_VALUE;
    }

    // ── Rect + Extent (controller-set) ─────────────────────────────────────────

    /** Places {@link #contentView} at the bottom of the current box, {@link #minHeight} tall. */
    public final void layoutContent() {
        final RectF box = this.clipBounds;
        // clipBounds takes precedence over rect; with neither changed, repeated calls place the
        // band identically.
        final RectF source = box != null ? box : this.rect;
        final int left = Rounding.round(source.left);
        final int bottom = Rounding.round(source.bottom);
        final int top = bottom - this.minHeight;
        final View content = this.contentView;

        // The width comes from the last measure, so measureContent must have run for the current
        // box width.
        final int right = left + content.getMeasuredWidth();
        final int bottom2 = top + this.minHeight;

        content.layout(left, top, right, bottom2);
    }

    public final void measureContent() {
        final RectF clip = clipBounds != null ? clipBounds : this.rect;
        final int width = Rounding.round(clip.width());
        // A negative box width is measured as 0; the height is always exactly minHeight.
        final int right = Math.max(0, width);
        final int fullHeight = this.minHeight;

        this.contentView.measure(MeasureSpec.makeMeasureSpec(right, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(fullHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Sets the window size. When the height changes after the first call, the rects are
     * shifted by the height difference before relayout.
     */
    public final void setExtent(final int w, final int h) {
        // Returns early only when both width and height are unchanged.
        if (w == this.extentW) {
            int oldH = this.extentH;
            if (h == oldH) {
                return;
            }
        }

        final int oldExtentH = this.extentH;
        final int delta = h - oldExtentH;

        // A zero previous height means there is nothing to shift yet.
        if (oldExtentH != 0) {
            final boolean shouldShiftUp = delta != 0;

            if (shouldShiftUp) {
                this.rect.offset(0.0f, delta);
                RectF clip = this.clipBounds;
                if (clip != null) {
                    clip.offset(0.0f, delta);
                }
                this.layoutContent();
                this.invalidateOutline();
            }
        }

        this.extentW = w;
        this.extentH = h;
        this.requestLayout();
    }

    /** Sets the card rect; remeasures the bottom band when its width changes. */
    public final void updateRect(final float l, final float t, final float r, final float b) {
        final int w = Rounding.round(r - l);
        // The width is compared in rounded pixels, so sub-pixel changes do not trigger a
        // remeasure.
        final int prevWidth = Rounding.round(this.rect.width());
        final boolean widthChanged = w != prevWidth;
        this.rect.set(l, t, r, b);

        // While clipBounds is set, the band follows it instead, so rect changes do not move it.
        if (this.clipBounds == null) {
            if (widthChanged || this.contentView.isLayoutRequested()) {
                this.measureContent();
            }

            this.layoutContent();
        }

        this.invalidateOutline();
        this.invalidate();
    }

    public final int getCardW() {
        return this.cardW;
    }

    public final void setCardW(final int cardW) {
        this.cardW = cardW;
    }

    public final int getExtentW() {
        return this.extentW;
    }

    public final int getExtentH() {
        return this.extentH;
    }

    public final int getMaxCardH() {
        return this.maxCardH;
    }

    public final void setMaxCardH(final int maxCardH) {
        this.maxCardH = maxCardH;
    }

    /** The stored card rect, returned as the live instance. */
    public final RectF getRect() {
        // Changes made directly to this instance bypass updateRect, so no relayout or outline
        // refresh follows.
        return this.rect;
    }

    // ── Drawing + layout ──────────────────────────────────────────
    @Override
    public final void onDraw(final Canvas canvas) {
        canvas.getClass();
        shadowDrawer.draw(canvas, rect, radius, style);
    }

    /** The bottom band follows the rect; the scroll view is centred horizontally with its
     *  bottom edge at {@code extentH - minHeight + padding}. */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        this.layoutContent();
        final ScrollView list = this.scrollView;

        if (list.getVisibility() != View.GONE) {
            // Centres cardW in the window: with extentW 1080 and cardW 960, left is 60.
            final int left = (this.extentW - this.cardW) / 2;
            // With extentH 1000, minHeight 48 and padding 6, the scroll view's bottom is at 958,
            // overlapping the band by 6.
            final int bottom = (extentH - minHeight) + padding;
            final int top = bottom - list.getMeasuredHeight();

            list.layout(left, top, left + list.getMeasuredWidth(), bottom);
        }
    }

    /** Measures the scroll view unbounded first, then limits it to the height budget. */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        this.measureContent();
        final ScrollView list = this.scrollView;

        if (list.getVisibility() != View.GONE) {
            // The first pass measures the content's natural height at the card width.
            list.measure(MeasureSpec.makeMeasureSpec(this.cardW, MeasureSpec.EXACTLY),
                         MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            final int measured = list.getMeasuredHeight();
            // The band height minus the overlap is reserved from maxCardH: with maxCardH 600,
            // minHeight 48 and padding 6 the budget is 558, so a 700 px list is cut to 558.
            final int budget = this.maxCardH - (this.minHeight - this.padding);
            final int available = Math.max(0, budget);
            final int listH = Math.min(measured, available);

            list.measure(MeasureSpec.makeMeasureSpec(this.cardW, MeasureSpec.EXACTLY),
                         MeasureSpec.makeMeasureSpec(listH, MeasureSpec.EXACTLY));
        }

        // The parent's specs are ignored; the size always equals the extent set through setExtent,
        // 0×0 before the first call.
        this.setMeasuredDimension(this.extentW, this.extentH);
    }

    /** Setter: unpacks the rect into {@link #updateRect}. */
    public final void setRect(final RectF value) {
        // Throws NullPointerException on a null rect before any field changes.
        value.getClass();

        updateRect(value.left, value.top, value.right, value.bottom);
    }

}
