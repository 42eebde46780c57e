/*
 * A floating view that draws one frame of a sprite sheet for the current bubble, or instead hosts
 * a single WebView child cropped to a visible rectangle, and turns touches into taps, double taps,
 * drags and long-press drags. A non-null companionGeometry switches it to web mode: onDraw then
 * draws nothing, showSprite refuses frames, and onMeasure and onLayout size and offset child 0.
 * The frame rectangle sets the measured size and the offset between view and layout coordinates,
 * used by both drawing and hit tests. Touches go down → move → up through the pressed, dragging
 * and longPressed flags. Drags move the window through DockController's static state and, on
 * release, dock it to a side chosen from position and fling velocity.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import io.github.taldafen.dsh_app.R;

import java.util.LinkedHashMap;

/**
 * Custom view that draws sprite frames via manual canvas blitting, or hosts a
 * WebView companion, and handles drag, long press and tap gestures.
 */
public final class SpriteDragView extends FrameLayout {

    /**
     * Receives taps, activations, long presses, drag releases and attach changes; the owner field
     * also decides whether DockController is driven.
     */
    public final @NotNull DockCallbacks callbacks;

    /**
     * Scaled slop in pixels that a move must pass on either axis before a press becomes a drag.
     */
    public final int touchSlop;
    public final long longPressTimeout;
    /**
     * Holds the double-tap state: pending flag, last up time and position, plus the timeout and
     * slop limits used on ACTION_UP.
     */
    public final @NotNull ArrowKeyManager tapTracker;

    /**
     * Raw screen coordinates; drag offsets are always measured from the down point, not from the
     * previous move.
     */
    public float downRawX;
    public float downRawY;
    public float lastRawX;
    public float lastRawY;
    /**
     * Moves and ups are ignored unless pressed. A drag starts only while neither dragging nor
     * longPressed is set, so the two never start together.
     */
    public boolean pressed;
    public boolean dragging;
    public boolean longPressed;
    /**
     * Non-null only from ACTION_DOWN until the gesture ends; it is recycled and nulled on up and
     * on reset.
     */
    public @Nullable VelocityTracker velocityTracker;
    /**
     * Posted on every accepted down after longPressTimeout; removed once a drag starts, on up and
     * on reset.
     */
    public final @NotNull SwitchRunnable longPressTask;

    /**
     * Filtering, anti-aliasing and dither start off, so sheet pixels are copied without smoothing
     * until setSprites turns filtering on.
     */
    public final @NotNull Paint bitmapPaint;
    /**
     * Reused on every draw so onDraw allocates no rectangles.
     */
    public final @NotNull Rect srcRect;
    public final @NotNull RectF dstRect;
    public @Nullable PetPack sprites;
    public @Nullable ShownBubble shown;
    /**
     * Sheet cell index of the shown frame; -1 means nothing is shown, and onDraw returns early.
     */
    public int shownIndex = -1;
    public boolean blends = true;

    /**
     * Bubble being faded out, with its cell index and the uptime in ms when the fade began.
     */
    public @Nullable ShownBubble previousShown;
    public int previousIndex = -1;
    public long fadeStartTime;
    public @NotNull final Paint fadeOutPaint = new Paint();
    /**
     * Uses ADD mode, so inside the saved layer the incoming frame is summed onto the fading one.
     * Alphas 1-f and f add up to about full opacity throughout.
     */
    public @NotNull final Paint fadeInPaint;

    /**
     * Non-null means web mode; it is set only by attachWebView.
     */
    public @Nullable CompanionGeometry companionGeometry;
    /**
     * Part of the companion that is visible, in companion coordinates; onLayout shifts the WebView
     * by minus its left and top.
     */
    public @NotNull PixelRect companionBounds = new PixelRect(0, 0, 0, 0);

    /**
     * View size and origin in layout coordinates. Drawing subtracts its left and top, and hit
     * tests add them.
     */
    public @NotNull PixelRect frame = new PixelRect(0, 0, 0, 0);

    // ── Public API ───────────────────────────────────────────────────────

    public SpriteDragView(
            final @NonNull Context context,
            final @NonNull DockCallbacks callbacks
    ) {
        // setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw. Blocking
        // descendant focus keeps the hosted WebView from taking focus.
        super(context);
        this.callbacks = callbacks;
        setWillNotDraw(false);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(false);
        bitmapPaint.setAntiAlias(false);
        bitmapPaint.setDither(false);

        srcRect = new Rect();
        dstRect = new RectF();

        final Paint fadeIn = new Paint();
        fadeIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        fadeInPaint = fadeIn;

        final ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        this.tapTracker = new ArrowKeyManager(vc.getDoubleTapTimeout(), vc.getScaledDoubleTapSlop());
        this.longPressTask = new SwitchRunnable(9, this);
    }

    /** Sets the sprite source and resets the shown frame. */
    public void setSprites(final @Nullable PetPack sprites) {
        // Filtering is turned off when there are no sprites, and also for the mirrored mode-1
        // case.
        this.sprites = sprites;
        // Bitmap filtering stays off for mirrored configs in mode 1.
        final boolean filter = sprites != null
                && !(sprites.config.mirrored && sprites.config.mode == 1);
        bitmapPaint.setFilterBitmap(filter);
        // Clears the shown and fading bubbles so a bubble from the old source is never drawn with
        // the new sheet.
        shown = null;
        shownIndex = -1;
        previousShown = null;
        final SpriteLayout assets = sprites != null ? sprites.layout() : null;
        // Without a layout frame the view measures 0 by 0.
        frame = assets != null && assets.frame != null
                ? (PixelRect) assets.frame
                : new PixelRect(0, 0, 0, 0);
        requestLayout();
        invalidate();
    }

    /** Swap the drawn bubble and frame index. Returns false if nothing can be drawn. */
    public boolean showSprite(final @NonNull ShownBubble bubble, final int index) {
        // Web mode draws no sprites, so callers get false here.
        if (companionGeometry != null) return false;
        if (sprites == null || sprites.bitmapFor(bubble) == null) return false;
        // index is a position in bubble.frames and an out-of-range one gives null. What is stored
        // is the frame's own sheet index, not that position.
        final SpriteFrameInfo f = (SpriteFrameInfo) CollectionUtils.getOrNull(index, bubble.frames);
        if (f == null) return false;
        final int frame = f.index;
        // Already showing it, so it returns true with no redraw and no fade restart.
        if (bubble == shown && frame == shownIndex) return true;
        // Fades only when switching to a different bubble, never between frames of the same
        // bubble, and never for mirrored configs. A swap during a running fade restarts it from
        // the bubble shown at that moment.
        if (blends && shown != null && bubble != shown && shownIndex >= 0 && !sprites.config.mirrored) {
            previousShown = shown;
            previousIndex = shownIndex;
            fadeStartTime = SystemClock.uptimeMillis();
        }
        shown = bubble;
        shownIndex = frame;
        invalidate();
        return true;
    }

    public boolean getBlends() {
        return blends;
    }

    /** Toggle fade-between-bubbles on screen frame swaps. */
    public void setBlends(final boolean value) {
        blends = value;
        // Turning blending off also drops a fade in progress so the next draw shows only the
        // current frame.
        if (!value && previousShown != null) {
            previousShown = null;
            invalidate();
        }
    }

    public int getPixelWidth() {
        final SpriteLayout assets = sprites != null ? sprites.layout() : null;
        // Size of the sprite layout frame, 0 without one; unlike getFrame, it ignores the
        // companion sizing.
        return assets != null && assets.frame != null ? ((PixelRect) assets.frame).width() : 0;
    }

    public int getPixelHeight() {
        final SpriteLayout assets = sprites != null ? sprites.layout() : null;
        return assets != null && assets.frame != null ? ((PixelRect) assets.frame).height() : 0;
    }

    public @NotNull PixelRect getFrame() {
        return frame;
    }

    public @NotNull PixelRect getReach() {
        final SpriteLayout assets = sprites != null ? sprites.layout() : null;
        // Falls back to frame when the layout has no reach rectangle.
        return assets != null && assets.reach != null ? (PixelRect) assets.reach : frame;
    }

    public @NotNull PixelRect getCompanionBounds() {
        return companionBounds;
    }

    public @Nullable ShownBubble getShown() {
        // Hides the shown bubble in web mode even if one is still stored.
        return companionGeometry == null ? shown : null;
    }

    public @Nullable CompanionGeometry getCompanionGeometry() {
        return companionGeometry;
    }

    /** Sets the visible part of the companion and resizes the frame to it. */
    public void setCompanionBounds(final PixelRect bounds) {
        companionBounds = bounds;
        if (sprites != null) {
            // Refits the companion to the new bounds, or clears the fit when no geometry is
            // attached.
            sprites.companionFit = companionGeometry != null ? companionGeometry.fit(bounds) : null;
        }
        // The frame always starts at 0,0 here; the crop offset is applied to the child in
        // onLayout, not through the frame.
        final PixelRect f = new PixelRect(0, 0, bounds.width(), bounds.height());
        if (!f.equals(frame)) {
            frame = f;
            requestLayout();
            invalidate();
        }
        // Layout is requested even when the size is unchanged, because onLayout reads
        // companionBounds to place the WebView.
        requestLayout();
    }

    /** Hosts a webview sized to the given geometry. */
    public void attachWebView(final @NonNull WebView webView, final @NonNull CompanionGeometry geometry) {
        companionGeometry = geometry;
        // Starts with the whole companion visible.
        companionBounds = new PixelRect(0, 0, geometry.width, geometry.height);
        if (sprites != null) sprites.companionFit = geometry.fit(companionBounds);
        shown = null;
        shownIndex = -1;
        final SpriteLayout assets = sprites != null ? sprites.layout() : null;
        // A sprite layout frame, if present, takes precedence over the geometry size.
        frame = assets != null && assets.frame != null
                ? (PixelRect) assets.frame
                : new PixelRect(0, 0, geometry.width, geometry.height);
        // onMeasure and onLayout handle only child 0, so this WebView must be the first child.
        addView(webView, new LayoutParams(geometry.width, geometry.height));
        requestLayout();
        invalidate();
    }

    // ── Drawing ──────────────────────────────────────────────────────────

    @Override
    public void onDraw(final Canvas canvas) {
        if (companionGeometry != null) return;
        final PetPack s = sprites;
        final ShownBubble g = shown;
        // Nothing is drawn until a valid bubble and index are set.
        if (s == null || g == null || shownIndex < 0) return;
        final ShownBubble fadingFrom = previousShown;
        // Cross-fade progress over 180 ms.
        final float fade = fadingFrom != null
                ? (SystemClock.uptimeMillis() - fadeStartTime) / 180f
                : 1f;
        final Paint paint = bitmapPaint;
        // The fade ends when progress reaches 1 or the old bubble's bitmap is gone; clearing
        // previousShown here keeps later draws on this branch.
        if (fadingFrom == null || fade >= 1f || s.bitmapFor(fadingFrom) == null) {
            previousShown = null;
            drawSprite(canvas, s, g, shownIndex, paint);
        } else {
            // The offscreen layer makes the ADD blend combine only the two sprites, not whatever
            // lies beneath the view.
            final int layer = canvas.saveLayer(null, null);
            final Paint out = fadeOutPaint;
            // Copying bitmapPaint carries the filter setting over to the outgoing frame.
            out.set(paint);
            // At fade 0.5 both frames are drawn at alpha 128.
            out.setAlpha(MathUtils.roundToInt((1f - fade) * 255f));
            drawSprite(canvas, s, fadingFrom, previousIndex, out);
            final Paint in = fadeInPaint;
            in.setFilterBitmap(paint.isFilterBitmap());
            in.setAlpha(MathUtils.roundToInt(fade * 255f));
            drawSprite(canvas, s, g, shownIndex, in);
            canvas.restoreToCount(layer);
            // Keeps redrawing each animation frame until progress reaches 1.
            postInvalidateOnAnimation();
        }
    }

    public void drawSprite(
            final @NotNull Canvas canvas,
            final @NotNull PetPack sprites,
            final @NotNull ShownBubble bubble,
            final int frameIdx,
            final @NotNull Paint paint
    ) {
        final BitmapFrame bmp = sprites.bitmapFor(bubble);
        if (bmp == null) return;
        final Bitmap sheet = bmp.bitmap;
        final SpriteMetrics spec = bubble.metrics;
        final float scale = bmp.rotation;
        // Cell size in sheet pixels is the frame size times the bitmap scale, truncated toward
        // zero.
        final int fw = (int) (spec.frameWidth * scale);
        final int fh = (int) (spec.frameHeight * scale);
        // Cells run row-major. With 4 columns, index 6 is column 2, row 1; with 32-pixel cells the
        // source is (64,32)-(96,64).
        final int col = frameIdx % bubble.columns;
        final int row = frameIdx / bubble.columns;
        Rect src = srcRect;
        src.set(col * fw, row * fh, (col + 1) * fw, (row + 1) * fh);
        // A cell lying partly outside the sheet is skipped rather than drawn.
        if (src.right > sheet.getWidth() || src.bottom > sheet.getHeight()) return;
        final SpriteLayout assets = sprites.layout();
        final PixelRect ca = assets.boundsOf(spec);
        final int fx = this.frame.left;
        final int fy = this.frame.top;
        final RectF dst = dstRect;
        // Destination is the layout's bounds for this spec moved into view coordinates; e.g.
        // bounds left 10 with frame left -5 gives dst left 15.
        dst.set(ca.left - fx, ca.top - fy, ca.right - fx, ca.bottom - fy);
        canvas.drawBitmap(sheet, src, dst, paint);
    }

    // ── Layout ───────────────────────────────────────────────────────────

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The parent's measure specs are ignored; the view is always exactly the frame size.
        setMeasuredDimension(frame.width(), frame.height());
        final CompanionGeometry geom = companionGeometry;
        if (geom != null && getChildCount() > 0) {
            // The WebView is measured at the full companion size even when the view is smaller, so
            // it is cropped by the view.
            getChildAt(0).measure(
                    View.MeasureSpec.makeMeasureSpec(geom.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(geom.height, View.MeasureSpec.EXACTLY)
            );
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final CompanionGeometry geom = companionGeometry;
        if (geom != null && getChildCount() > 0) {
            final PixelRect cb = companionBounds;
            // Places the child so the top-left of companionBounds lands at the view origin; bounds
            // left 20 puts the child's left edge at -20.
            getChildAt(0).layout(-cb.left, -cb.top, geom.width - cb.left, geom.height - cb.top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final @NonNull MotionEvent ev) {
        // Every touch is intercepted, so the WebView child never receives touch events and all
        // gestures go through onTouchEvent.
        return true;
    }

    // ── Touch handling ───────────────────────────────────────────────────

    public void resetGesture() {
        // Clears the pending first tap so a later tap cannot complete a double tap across the
        // reset.
        tapTracker.pending = false;
        // Captures the gesture type before the flags are cleared below.
        final boolean wasLongPressed = pressed && longPressed;
        final boolean wasDragging = pressed && dragging;
        removeCallbacks(longPressTask);
        pressed = false;
        longPressed = false;
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        if (wasLongPressed) {
            // A long-press drag is released with the first argument true and the last seen raw
            // position.
            callbacks.onDragRelease(true, lastRawX, lastRawY);
        } else if (wasDragging) {
            // A cancelled drag never checks the dismiss target. The window animates back to the
            // saved dock position, not the side nearest the finger.
            if (DockController.isActive(callbacks.owner)) {
                DockController.dragging = false;
                DockController.dragState.target = null;
                DockController.finishDrag();
                DockController.resumeIdle();
                final SpriteDragView view = DockController.spriteView;
                if (view != null) {
                    final WindowManager.LayoutParams params = DockController.layoutParams;
                    if (params != null) {
                        // Animate back to the saved dock position.
                        DockController.animateTo(view, params,
                                DockMath.dockedPosition(DockController.dockPosition, view.getReach(),
                                        DockController.screenBounds(), AnimationUtils.dpToPxInt(view.getContext(), 8)),
                                new AnimationEndAction(3));
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(final @NonNull MotionEvent event) {
        final int action = event.getActionMasked();
        float x, y;
        PixelRect hit;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Hit testing runs only when a sprite layout exists; otherwise any down inside the
                // view is accepted.
                final PetPack sp = sprites;
                if (sp != null) {
                    final SpriteLayout assets = sp.layout();
                    if (assets != null) {
                        final ShownBubble bubble = shown;
                        // Uses the shown bubble's slot rectangle, falling back to the whole layout
                        // frame.
                        hit = bubble != null
                                ? (PixelRect) ((LinkedHashMap) assets.slotBounds).get(bubble.id)
                                : null;
                        if (hit == null) hit = (PixelRect) assets.frame;
                        x = event.getX();
                        y = event.getY();
                        // Adds the frame origin to convert view coordinates into layout
                        // coordinates, the space of the hit rectangle.
                        x += frame.left;
                        y += frame.top;
                        // The test is half-open; returning false leaves the down unconsumed, so
                        // the rest of that gesture is not delivered to this view.
                        if (!(x >= hit.left && x < hit.right && y >= hit.top && y < hit.bottom)) {
                            return false;
                        }
                    }
                }
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                pressed = true;
                dragging = false;
                longPressed = false;
                // Recycles a tracker left over from a gesture that never reached up or reset.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                VelocityTracker tracker = VelocityTracker.obtain();
                tracker.addMovement(event);
                velocityTracker = tracker;
                postDelayed(longPressTask, longPressTimeout);
                return true;

            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    final VelocityTracker vt = velocityTracker;
                    if (vt != null) vt.addMovement(event);

                    // Offsets are totals from the down point, so each move computes the window
                    // position afresh rather than adding steps.
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;

                    if (!dragging && !longPressed) {
                        // Exceeding the slop on either axis turns the press into a drag and
                        // cancels both a pending tap and the long press.
                        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            dragging = true;
                            tapTracker.pending = false;
                            removeCallbacks(longPressTask);
                            if (DockController.isActive(callbacks.owner)) {
                                final SpriteDragView view = DockController.spriteView;
                                if (view != null) {
                                    final WindowManager.LayoutParams params = DockController.layoutParams;
                                    if (params != null) {
                                        // Stops any running dock animation so it does not fight
                                        // the finger.
                                        final ValueAnimator animator = DockController.dockAnimator;
                                        if (animator != null) {
                                            animator.cancel();
                                        }
                                        // The window position at drag start becomes the origin
                                        // that each later offset is added to.
                                        DockController.dragPosition = DockController.dragOrigin =
                                                DockController.positionOf(view, params);
                                        DockController.dragging = true;
                                        DockController.setResting(false);
                                        DockController.lastInteraction.set(System.currentTimeMillis());
                                        DockController.setBubblesShown(false);
                                        DockController.showDismissTarget();
                                        final DismissTarget target = DockController.dismissTarget;
                                        if (target != null) {
                                            target.setArmed(false);
                                            target.setVisibility(View.VISIBLE);
                                            if (DockController.animationsEnabled()) {
                                                target.setAlpha(0f);
                                                target.animate().alpha(1f).setDuration(150L).start();
                                            }
                                        }
                                        DockController.reportState("drag", true, false);
                                        DockController.onDragStarted();
                                    }
                                }
                            }
                        }
                    }

                    // During a long press, only the drag follower moves; the window stays where it
                    // is.
                    if (longPressed) {
                        if (DockController.isActive(callbacks.owner)) {
                            final RadialMenuView follower = DockController.radialMenu;
                            if (follower != null) {
                                follower.updateGesture(event.getRawX(), event.getRawY());
                            }
                        }
                    } else if (dragging) {
                        // E.g. dx 30.4 and dy -10.6 round to offsets 30 and -11.
                        final int offsetX = MathUtils.roundToInt(dx);
                        final int offsetY = MathUtils.roundToInt(dy);
                        if (DockController.isActive(callbacks.owner)) {
                            final SpriteDragView view = DockController.spriteView;
                            if (view != null) {
                                final WindowManager.LayoutParams params = DockController.layoutParams;
                                if (params != null) {
                                    final IntPoint origin = DockController.dragOrigin;
                                    if (origin != null) {
                                        final int originY = origin.y;
                                        final int originX = origin.x;
                                        final ScreenBounds bounds = DockController.screenBounds();
                                        final PixelRect viewFrame = view.getFrame();
                                        // The window position includes the frame offset and is
                                        // clamped to the screen using the frame size. With origin
                                        // (100,200), offset (30,-11) and frame left -4, the
                                        // unclamped x is 126.
                                        final IntPoint clamped = DockMath.clamp(
                                                viewFrame.left + originX + offsetX,
                                                viewFrame.top + originY + offsetY,
                                                viewFrame.width(), viewFrame.height(), bounds);
                                        params.x = clamped.x;
                                        params.y = clamped.y;
                                        DockController.updateViewLayout(view, params);
                                        // The stored drag position omits the frame offset and is
                                        // clamped with the layout pixel size; release uses it to
                                        // pick the dock side.
                                        DockController.dragPosition = DockMath.clamp(originX + offsetX, originY + offsetY,
                                                view.getPixelWidth(), view.getPixelHeight(), bounds);
                                        DockController.onViewMoved(view);
                                    }
                                }
                            }
                        }
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (pressed) {
                    // The long press is removed again here, so a tap released before the timeout
                    // never also fires it.
                    removeCallbacks(longPressTask);
                    final VelocityTracker vt;
                    vt = velocityTracker;
                    if (vt != null) vt.addMovement(event);
                    if (longPressed) {
                        // A long-press drag ends with the first argument false and the release
                        // point.
                        callbacks.onDragRelease(false, event.getRawX(), event.getRawY());
                    } else if (dragging) {
                        float vx = 0f;
                        if (vt != null) {
                            // Velocity is in pixels per second; only the horizontal part is used,
                            // and it is 0 if no tracker exists.
                            vt.computeCurrentVelocity(1000);
                            vx = vt.getXVelocity();
                        }
                        if (DockController.isActive(callbacks.owner)) {
                            final SpriteDragView view = DockController.spriteView;
                            if (view != null) {
                                final WindowManager.LayoutParams params = DockController.layoutParams;
                                if (params != null) {
                                    DockController.dragging = false;
                                    DockController.dragState.target = null;
                                    final DismissTarget target = DockController.dismissTarget;
                                    // Armed is read before finishDrag so the release decides
                                    // between dismissing and docking.
                                    final boolean armed = target != null && target.getArmed();
                                    DockController.finishDrag();
                                    DockController.lastInteraction.set(System.currentTimeMillis());
                                    if (armed) {
                                        DockController.dismissFromDrag();
                                    } else {
                                        DockController.resumeIdle();
                                        DockController.refreshBubbles();
                                        final ScreenBounds bounds = DockController.screenBounds();
                                        IntPoint position = DockController.dragPosition;
                                        // Falls back to the current window position if no drag
                                        // position was recorded.
                                        if (position == null) {
                                            position = DockController.positionOf(view, params);
                                        }
                                        final int pixelWidth = view.getPixelWidth();
                                        final PixelRect reach = view.getReach();
                                        final int margin = AnimationUtils.dpToPxInt(view.getContext(), 8);
                                        final int positionX = position.x;
                                        // The vertical dock position comes from fitting the reach
                                        // box inside the screen with an 8 dp margin.
                                        final float dockY = DockMath.fitInside(reach.left + positionX, position.y + reach.top,
                                                reach.width(), reach.height(), bounds, margin, 0f).y;
                                        // Pick the dock side from position and fling velocity, then persist it.
                                        DockController.dockPosition = new DockPosition(
                                                DockMath.sideFor(positionX, pixelWidth, bounds, vx), dockY);
                                        final SharedPreferences prefs = DockController.prefs;
                                        // Saves the side as "left" or "right" and the y value, so
                                        // the dock position survives restarts.
                                        prefs.edit().putString("dockSide", DockController.dockPosition.side == Side.LEFT ? "left" : "right")
                                                .putFloat("dockY", DockController.dockPosition.y).apply();
                                        DockController.animateTo(view, params,
                                                DockMath.dockedPosition(DockController.dockPosition, view.getReach(), bounds,
                                                        AnimationUtils.dpToPxInt(view.getContext(), 8)),
                                                new AnimationEndAction(4));
                                    }
                                }
                            }
                        }
                    } else {
                        final CompanionGeometry geom = companionGeometry;
                        // Tap x in layout coordinates, compared with a pivot to tell left from
                        // right.
                        final float tapX = event.getX() + frame.left;
                        float pivot;
                        if (geom != null) {
                            // In web mode the split is the middle of the view.
                            pivot = getWidth() / 2f;
                        } else if (sprites != null) {
                            final SpriteConfig sc = sprites.config;
                            // For sprites the split is sprites.fraction of the canvas width left
                            // after subtracting origin.x.
                            pivot = sprites.fraction * (sc.canvasWidth - sprites.origin.x);
                        } else {
                            pivot = getWidth() / 2f;
                        }
                        final boolean left = tapX < pivot;
                        final long downAt = event.getDownTime();
                        final long upAt = event.getEventTime();
                        final float rawX = event.getRawX();
                        final float rawY = event.getRawY();
                        final ArrowKeyManager taps = tapTracker;
                        boolean second = false;
                        if (taps.pending) {
                            final long interval = downAt - taps.lastUpTime;
                            // The next down must come 0 to timeout ms after the previous up, and
                            // land within slop pixels of it in raw coordinates.
                            final boolean inTime = 0L <= interval && interval <= taps.timeout;
                            if (inTime) {
                                final float dist = (float) Math.hypot(rawX - taps.lastX, rawY - taps.lastY);
                                second = dist <= taps.slop;
                            }
                        }
                        // After a double tap nothing is left pending, so a third tap starts a new
                        // pair instead of activating again.
                        taps.pending = !second;
                        taps.lastUpTime = upAt;
                        taps.lastX = rawX;
                        taps.lastY = rawY;
                        if (second) {
                            callbacks.onActivate();
                        } else if (geom == null) {
                            // Sprite taps always report the centre, 0.5 and 0.5.
                            callbacks.onSideTap(left, 0.5f, 0.5f);
                        } else {
                            final PixelRect cb = companionBounds;
                            // Web taps report the position as fractions of the companion size; x
                            // 50 with bounds left 20 in a 280-wide companion gives 0.25.
                            callbacks.onSideTap(left, (event.getX() + cb.left) / geom.width, (event.getY() + cb.top) / geom.height);
                        }
                    }
                    // Cleanup shared by all three release outcomes.
                    removeCallbacks(longPressTask);
                    pressed = false;
                    longPressed = false;
                    dragging = false;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    velocityTracker = null;
                    return true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            // A second finger aborts the gesture just like a cancel, ending any drag or long
            // press.
            case MotionEvent.ACTION_POINTER_DOWN:
                resetGesture();
                return true;
        }
        // Moves and ups arriving while not pressed fall through here and are still consumed.
        return true;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final @NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reported as a clickable and long-clickable button; the action labels come from string
        // resources.
        info.setClassName("android.widget.Button");
        info.setClickable(true);
        info.setLongClickable(true);
        final CharSequence activate = ResourceStrings.getString(getContext(), R.string.generate_calibration_bubble);
        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, activate));
        final CharSequence longPress = ResourceStrings.getString(getContext(), R.string.poll_min_interval_error);
        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_LONG_CLICK, longPress));
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        switch (action) {
            case AccessibilityNodeInfo.ACTION_CLICK:
                // Accessibility click does the same as a double tap, and long click calls
                // onLongPress with null arguments.
                callbacks.onActivate();
                return true;
            case AccessibilityNodeInfo.ACTION_LONG_CLICK:
                callbacks.onLongPress(null, null);
                return true;
            default:
                return super.performAccessibilityAction(action, arguments);
        }
    }

    // ── Window lifecycle ─────────────────────────────────────────────────

    @Override
    public void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Attachment follows window visibility, not only attach and detach.
        callbacks.setAttached(visibility == View.VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        // In web mode detachment is reported here too. resetGesture ends any drag or long press
        // before the view leaves the window.
        if (companionGeometry != null) callbacks.setAttached(false);
        resetGesture();
        super.onDetachedFromWindow();
    }
}
