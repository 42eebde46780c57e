/*
 * Draws a ring of circular menu items with icons and labels around a centre point, turns touches
 * into hover and selection, and animates items with small springs. A RingLayout in ringLayout
 * supplies geometry in raw screen coordinates; touches are tested against it, and onDraw converts
 * it into view space. The gesture fields (gesture, hoveredIndex, touchActive, gestureActive) are
 * shared by onTouchEvent, startGesture, updateGesture and endGesture. A gesture ends in selectRow,
 * which runs the row action, or in onDismiss. Every state change calls scheduleFrame, which posts
 * frameCallback at most once while animating is true.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class RadialMenuView extends FrameLayout {

    /**
     * Overall open amount, 0 to 1 in practice. onDraw uses it for the backdrop alpha (progress *
     * 255) and to fade labels in at 1.4 times its rate.
     */
    public float progress;
    public float secondaryProgress;
    /**
     * Index of the row whose action selectRow last ran; cleared by setRows.
     */
    public Integer selectedIndex;
    /**
     * Row drawn with the full accent blend and, while highlightScale is above zero, an expanding
     * outer ring.
     */
    public Integer highlightedIndex;
    /**
     * 0 to 1 growth of the highlighted item; it enlarges the item by up to 30% while fading it by
     * the same amount (alphaScale = 1 - highlightScale).
     */
    public float highlightScale;
    public float secondaryScale;
    /**
     * Geometry of the current ring; while null, touches are ignored and nothing is drawn.
     */
    public RingLayout ringLayout;
    /**
     * Live gesture, or null between gestures; endGesture and onDetachedFromWindow reset it.
     */
    public GestureState gesture;
    /**
     * True only when the gesture began with ACTION_DOWN on an item; a tap-in-place with this false
     * keeps the menu open.
     */
    public boolean touchActive;
    /**
     * Row under the finger, changed only by updateGesture, which gives a haptic tick each time it
     * moves to a new non-null row.
     */
    public Integer hoveredIndex;
    public boolean gestureActive;
    public float lastX;
    public float lastY;
    public long frameTime;
    public boolean animating;
    /**
     * While true, every touch is swallowed and updateGesture returns at once; endGesture then
     * never selects or keeps the menu open, it dismisses.
     */
    public boolean locked;
    public Function0 pendingAction;
    /**
     * Set by setRows and only read by getHosts.
     */
    public boolean hosts;
    public final Function0 onDismiss;
    public final FunctionAdapter listener;
    public final ThemePalette palette;
    public final int surfaceColor;
    public List<MenuRow> rows;
    /**
     * Per-row spring states indexed like rows. onDraw reads only their offset: startStates gives
     * entry progress (below 0.01 the item is skipped), positions gives push-out and zoom and sets
     * the draw order, angles adds radians to the item's angle, and highlights gives the hover
     * blend.
     */
    public PointState startStates[];
    public PointState positions[];
    public PointState angles[];
    public PointState highlights[];
    public float[] positionOffset;
    /**
     * Label text widths in pixels, indexed by row, shared by the hit test and the label layout; it
     * must be at least as long as rows before a touch arrives.
     */
    public float labelWidths[];
    /**
     * Row indices in paint order; onDraw re-sorts it every frame so items with a larger positions
     * offset paint last, on top.
     */
    public int drawOrder[];
    /**
     * Its clamped offset dims every label that is not hovered, by up to half.
     */
    public final PointState labelFocus;
    public final ArrayList pendingRows;
    public final ArrayList spareList;
    /**
     * Sized to the row count here and in setRows.
     */
    public float rowWeights[];
    public final Rect textBounds;
    public final float strokeWidth;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint clearPaint;
    public final Paint glowPaint;
    public final Paint labelPaint;
    public final MenuIconPainter iconPainter;
    public final RectF labelBounds;
    public final DispatchRunnable frameCallback;

    public RadialMenuView(
        Context context,
        ArrayList<MenuRow> rows,
        Function0 onDismiss,
        FunctionAdapter listener
    ) {
        super(context);
        this.onDismiss = onDismiss;
        this.listener = listener;
        boolean isDarkMode;
        // Night mode comes from the UI_MODE_NIGHT bits of the current configuration, so the
        // palette is fixed for the life of the view.
        if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        {
            isDarkMode = true;
        }
        else
        {
            isDarkMode = false;
        }
        palette = isDarkMode ? ThemePalette.DARK : ThemePalette.LIGHT;
        // Colours are 24-bit RGB with no alpha byte; withAlpha adds the alpha when the glow is
        // built.
        surfaceColor = isDarkMode ? 0x12151B : 0xEDF1FA;
        int glowColor;
        if (isDarkMode) {
            glowColor = 0;
        } else {
            glowColor = 0x283A6E;
        }
        float glowFactor;
        if (isDarkMode) {
            glowFactor = 0.5F;
        } else {
            glowFactor = 0.22F;
        }
        this.rows = rows;
        startStates = new PointState[0];
        positions = new PointState[0];
        angles = new PointState[0];
        highlights = new PointState[0];
        positionOffset = new float[0];
        labelWidths = new float[0];
        drawOrder = new int[0];
        labelFocus = new PointState(420F, 36F);
        pendingRows = new ArrayList<>();
        spareList = new ArrayList<>();
        rowWeights = new float[this.rows.size()];
        textBounds = new Rect();
        // Hairline stroke of 1dp, never thinner than one pixel even on low-density screens.
        int dpSize = AnimationUtils.dpToPxInt(context, 1);
        if (dpSize < 1)
            dpSize = 1;
        strokeWidth = dpSize;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, used for all paints here.
        Paint fillPaint = new Paint(1);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;
        Paint strokePaint = new Paint(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint = strokePaint;
        // clearPaint never gets a colour, so the backdrop draws in Paint's default black, with
        // only its alpha changed per frame.
        clearPaint = new Paint(1);
        // The glow is solid at glowFactor alpha out to 41% of its radius and then fades to
        // transparent at the edge; for light mode the alpha byte is 255 * 0.22, rounded to 56.
        int gradientColors[] = {
            withAlpha(glowFactor, glowColor),
            withAlpha(glowFactor, glowColor),
            withAlpha(0.0F, glowColor)
        };
        float glowStops[] = {
            0.0F, 0.41F, 1.0F
        };
        Paint glowPaint = new Paint(1);
        // The gradient is defined on a unit circle at the origin, so onDraw translates and scales
        // the canvas to place and size each glow instead of making a new shader per item.
        glowPaint.setShader(new RadialGradient(0.0F, 0.0F, 1.0F, gradientColors, glowStops, Shader.TileMode.CLAMP));
        this.glowPaint = glowPaint;
        Paint labelPaint = new Paint(1);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.5F, context.getResources().getDisplayMetrics());
        labelPaint.setTextSize(textSize);
        labelPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        labelPaint.setTextAlign(Paint.Align.LEFT);
        this.labelPaint = labelPaint;
        iconPainter = new MenuIconPainter(2.0F);
        labelBounds = new RectF();
        // Clipping is off so glows, rings and labels may draw past the view and child bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(true);
        // FrameLayout skips onDraw unless this is cleared.
        setWillNotDraw(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        frameCallback = new DispatchRunnable(6, this);
    }

    public final boolean getHosts() {
        return hosts;
    }

    public final int getRowCount() {
        return rows.size();
    }

    /**
     * Replaces the menu contents and drops any gesture, hover and selection. Clearing ringLayout
     * stops touch handling and drawing until a new layout is set, and the per-row arrays must be
     * resized to match before onDraw draws again.
     */
    public final void setRows(List<MenuRow> rows) {
        gesture = null;
        hoveredIndex = null;
        selectedIndex = null;
        gestureActive = false;
        hosts = true;
        this.rows = rows;
        rowWeights = new float[rows.size()];
        ringLayout = null;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops queued frames and clears animating so that the next scheduleFrame after
        // reattaching can post again.
        removeCallbacks(frameCallback);
        animating = false;
        pendingAction = null;
        gesture = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // With ACTION_OUTSIDE, a touch outside the window closes the menu even while locked.
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            onDismiss.invoke();
            return true;
        }
        if (locked) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a layout is active, every touch is taken from the children and handled in
        // onTouchEvent.
        RingLayout layout = ringLayout;
        return layout != null && !layout.inactive;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        RingLayout layout = ringLayout;
        // Returning false to ACTION_DOWN means this view gets no later events of that touch.
        if (layout == null) return false;
        if (layout.inactive) return super.onTouchEvent(event);
    
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                hoveredIndex = null;
                float touchX = event.getRawX();
                float touchY = event.getRawY();
                // Approximate text height (88% of the text size), used to size the label hit box
                // the same way onDraw sizes the label.
                float textHeightPx = labelPaint.getTextSize() * 0.88F;
                float scaleFactor = layout.density;
                Integer targetIndex = null;
    
                Bounds bounds = layout.bounds;
                // Only touches inside the menu bounds can hit a row.
                if (!(touchX < bounds.left) && !(touchX > bounds.right) &&
                        !(touchY < bounds.top) && !(touchY > bounds.bottom)) {
                    int rowIdx = 0;
                    // Each row is tested first against a circle of 31 * density around its centre;
                    // a circle hit ends the search. Otherwise its label box is tested, and a label
                    // hit is kept unless a later row's circle is hit.
                    for (Object o : layout.itemCenters) {
                        KeyValue kv = (KeyValue)o;
                        int i = rowIdx++;
                        float px = ((Number) kv.x).floatValue();
                        float py = ((Number) kv.y).floatValue();
                        if ((float) Math.hypot(touchX - px, touchY - py) <= 31.0F * scaleFactor) {
                            targetIndex = i;
                            break;
                        }
                        if (targetIndex == null) {
                            float cosMid = (layout.side == Side.LEFT ? 1.0F : -1.0F) * (float) Math.cos(layout.angleOf(i));
                            float sinMid = (float) Math.sin(layout.angleOf(i));
                            float textWidth = labelWidths[i];
                            // Mirrors onDraw's label placement for an item at rest: past the ring
                            // radius, half the item and a 9dp gap. With density 2, itemSize 48,
                            // radius 100 and an 80px label at angle 0 on the LEFT side, the label
                            // centre lies 18 + 124 + 40 = 182px right of centre, and the box spans
                            // 56px each side horizontally.
                            float labelOutward = 9.0F * scaleFactor + (layout.itemSize / 2.0F + layout.radius);
                            labelOutward = Math.abs(cosMid) * textWidth / 2.0F + labelOutward;
                            labelOutward = Math.abs(sinMid) * textHeightPx * 0.75F + labelOutward;
                            if (Math.abs(touchX - layout.centerX - cosMid * labelOutward) <= 8.0F * scaleFactor + textWidth / 2.0F &&
                                    Math.abs(touchY - layout.centerY - labelOutward * sinMid) <= 6.0F * scaleFactor + textHeightPx) {
                                targetIndex = i;
                            }
                        }
                    }
                }
                // A press that misses every item and label dismisses the menu rather than starting
                // a gesture.
                if (targetIndex == null) {
                    onDismiss.invoke();
                    return true;
                }
                touchActive = true;
                float touchSlop = AnimationUtils.dpToPxInt(getContext(), 10);
                // The gesture's start point is the ring centre while its anchor is the press
                // point, so later movement away from the anchor is measured in updateGesture as
                // distance from the centre.
                GestureState state = new GestureState(layout.centerX, layout.centerY, touchSlop);
                state.anchored = true;
                state.anchorX = event.getRawX();
                state.anchorY = event.getRawY();
                state.target = targetIndex;
                gesture = state;
                gestureActive = true;
                // Runs once at once so the pressed row becomes the hover right away, through the
                // anchored branch.
                updateGesture(event.getRawX(), event.getRawY());
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                updateGesture(event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
                endGesture(false, event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_CANCEL:
            // A second finger cancels the gesture the same way as ACTION_CANCEL, and so dismisses
            // the menu.
            case MotionEvent.ACTION_POINTER_DOWN:
                endGesture(true, event.getRawX(), event.getRawY());
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a gesture from an arbitrary point without a pressed row; with touchActive false,
     * lifting without moving past the slop keeps the menu open.
     */
    public final void startGesture(float x, float y) {
        hoveredIndex = null;
        touchActive = false;
        GestureState st = new GestureState(x, y, AnimationUtils.dpToPxInt(getContext(), 10));
        gesture = st;
        gestureActive = true;
        lastX = x;
        lastY = y;
        scheduleFrame();
    }

    /**
     * Works out the hovered row for a pointer position. While the pointer stays within touchSlop
     * of the anchor, the pressed row is kept. After that, hover is null until the pointer is at
     * least twice the slop from the start point, and then comes from HitTester. With a 10px slop,
     * a point 15px out marks the gesture as moved with no hover, and 25px out hit-tests.
     */
    public final void updateGesture(float x, float y) {
        if (locked) return;
        RingLayout rm = ringLayout;
        if (rm == null) return;
    
        lastX = x;
        lastY = y;
    
        Integer computedHover = null;
        GestureState gs = gesture;
        if (gs != null) {
            HitTester hitTester = new HitTester(rm, x, y, this);
            float tapMax = gs.touchSlop;
            // Once finished, hover is forced to null, which clears hoveredIndex.
            if (!gs.finished) {
                boolean stillAnchored = false;
                if (gs.anchored) {
                    float dx = x - gs.anchorX;
                    float dy = y - gs.anchorY;
                    if ((float) Math.hypot(dx, dy) <= tapMax) {
                        // Still near the pressed point: keep the pressed row.
                        computedHover = gs.target;
                        stillAnchored = true;
                    } else {
                        // Leaving the anchor radius is permanent for this gesture; coming back no
                        // longer restores the pressed row.
                        gs.anchored = false;
                    }
                }
                if (!stillAnchored) {
                    float moveDist = (float) Math.hypot(x - gs.startX, y - gs.startY);
                    if (moveDist > tapMax) {
                        gs.moved = true;
                    }
                    if (!(moveDist < tapMax * 2.0F)) {
                        computedHover = (Integer) hitTester.invoke();
                    }
                    // The target follows the hover, so a release inside the dead zone around the
                    // start selects nothing.
                    gs.target = computedHover;
                }
            }
        }
    
        Integer currentHover = hoveredIndex;
        if (!Checks.areEqual(currentHover, computedHover)) {
            hoveredIndex = computedHover;
            if (computedHover != null) performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
        // Called even when nothing changed, so the latest lastX and lastY reach the next frame.
        scheduleFrame();
    }

    /**
     * Finishes the gesture with a final position update. The outcome is either keeping the menu
     * open after a tap in place, running the chosen row, or dismissing.
     */
    public final void endGesture(boolean cancelled, float x, float y) {
        GestureState gs = gesture;
        if (gs == null) return;
    
        // Must run before the gesture is cleared so the release position can still change the
        // target.
        updateGesture(x, y);
        gesture = null;
        gestureActive = false;

        // Computed before finished is set below, so it sees the gesture's state at release time.
        boolean tappedInPlace = !touchActive && !gs.finished && !cancelled && !gs.moved;
        Integer selection;
        if (!gs.finished) {
            gs.finished = true;
            if (!cancelled) {
                selection = gs.target;
            } else {
                selection = null;
            }
        } else {
            selection = null;
        }
        touchActive = false;
    
        // A tap in place only clears the hover and leaves the menu open for a second gesture.
        if (tappedInPlace && !locked) {
            hoveredIndex = null;
            scheduleFrame();
            return;
        }

        if (!locked && selection != null) {
            selectRow(selection);
            return;
        }
        onDismiss.invoke();
    }

    public final void selectRow(int index) {
        // An index outside rows gives null and dismisses the menu instead of throwing.
        MenuRow row = (MenuRow) ListUtils.getOrNull(index, rows);
        if (row == null) {
            onDismiss.invoke();
            return;
        }
        selectedIndex = index;
        // CONFIRM exists only from API 30; older versions fall back to VIRTUAL_KEY.
        int feedback = Build.VERSION.SDK_INT >= 30 ? HapticFeedbackConstants.CONFIRM : HapticFeedbackConstants.VIRTUAL_KEY;
        performHapticFeedback(feedback);
        row.action.invoke();
    }

    public final void scheduleFrame() {
        // Collapses repeated requests into one posted callback while animating stays true;
        // frameTime records when the callback was posted.
        if (animating) return;
        animating = true;
        frameTime = SystemClock.uptimeMillis();
        postOnAnimation(frameCallback);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RingLayout rm = ringLayout;
        if (rm == null) return;
        int itemSize = rm.itemSize;
        // Skips drawing until the per-row arrays have been sized to the current rows, such as
        // right after setRows.
        if (rm.inactive || startStates.length != rows.size()) {
            return;
        }

        // The backdrop darkens in step with progress: 0.5 gives alpha 128 on default black.
        int bgAlpha = RoundingUtils.round(progress * 255F);
        clearPaint.setAlpha(bgAlpha);
        canvas.drawRect(0F, 0F, (float) getWidth(), (float) getHeight(), clearPaint);

        // Insertion sort of the draw order by position value.
        for (int n = drawOrder.length, i = 1; i < n; i++) {
            int key = drawOrder[i];
            int j = i - 1;
            while (j >= 0 && positions[drawOrder[j]].delta > positions[key].delta) {
                drawOrder[j + 1] = drawOrder[j];
                j--;
            }
            drawOrder[j + 1] = key;
        }

        for (int item : drawOrder) {
            float offset = startStates[item].delta;
            if (offset <= 0.01F) continue;

            float factor = rm.density;
            float centerY = rm.centerY;
            // Drawing is relative to the bounds' top-left corner, because the ring centre is in
            // the raw screen coordinates the touch code compares against.
            float baseX = rm.bounds.left;
            float centerX = rm.centerX;
            float progressOffset = MathUtil.clamp(positions[item].delta, 0.0F, 1.2F);
            boolean isHighlighted = highlightedIndex != null && highlightedIndex == item;
            float hoverScale = isHighlighted ? highlightScale : 0.0F;
            float hoverWeight = isHighlighted ? 1.0F : MathUtil.clamp(highlights[item].delta, 0.0F, 1.0F);
            // The side flips the x direction, so a ring on the LEFT opens to the right and
            // otherwise to the left.
            double angle = rm.angleOf(item) + angles[item].delta;
            float dirX = (float)Math.cos(angle);
            dirX = (float)(rm.side == Side.LEFT ? 1 : -1) * dirX;
            float dirY = (float)Math.sin(angle);
            // Items travel from the centre to the ring radius as offset goes from 0 to 1, plus up
            // to 10.8 * density of extra push from the clamped positions offset.
            float distance = factor * 9F * progressOffset + rm.radius * offset;
            float baseDistCenterX = centerX - baseX;
            float baseDistCenterY = centerY - rm.bounds.top;
            float cx = distance * dirX + baseDistCenterX;
            float cy = distance * dirY + baseDistCenterY;
            // Scale combines zoom (up to 1.288), entry (0.45 at offset 0, 1.0 at offset 1) and
            // hover growth. For offset 1, positions offset 1 and no hover it is 1.24 * 1.0 * 1.0,
            // so a 48px item draws with radius 29.76.
            float zoomFactor = 1.0F + 0.24F * progressOffset;
            float enterFactor = 0.45F + 0.55F * MathUtil.clamp(offset, 0.0F, 1.15F);
            float baseScale = zoomFactor * enterFactor * (1.0F + 0.3F * hoverScale);
            // Opacity reaches full once offset passes about 0.56, then drops as highlightScale
            // grows.
            float alpha = MathUtil.clamp(offset * 1.8F, 0.0F, 1.0F);
            float alphaScale = 1.0F - hoverScale;
            float radius = (float)itemSize / 2.0F * baseScale;
            int alphaInt = RoundingUtils.round(alpha * alphaScale * 255.0F);
            float gradRadius = radius + factor * 12F;

            int save = canvas.save();
            // The glow is moved 4dp down and scaled so the unit gradient circle becomes 12dp wider
            // than the item.
            canvas.translate(cx, cy + factor * 4F);
            canvas.scale(gradRadius, gradRadius);
            glowPaint.setAlpha(alphaInt);
            canvas.drawCircle(0.0F, 0.0F, 1.0F, glowPaint);
            canvas.restoreToCount(save);

            ThemePalette theme = palette;
            int bg = theme.fill;
            int accent = theme.accent;
            // The face colour moves from the palette fill to the accent as hoverWeight goes from 0
            // to 1; setAlpha afterwards replaces the opaque alpha from blendColor.
            int face = blendColor(bg, accent, hoverWeight);
            fillPaint.setColor(face);
            fillPaint.setAlpha(alphaInt);
            canvas.drawCircle(cx, cy, radius, fillPaint);

            float strokeW = strokeWidth;
            strokePaint.setStrokeWidth(strokeW);
            strokePaint.setColor(blendColor(theme.stroke, accent, hoverWeight));
            strokePaint.setAlpha(alphaInt);
            // The stroke radius is pulled in by half the stroke width so the outline sits inside
            // the filled circle's edge.
            canvas.drawCircle(cx, cy, radius - strokeW / 2F, strokePaint);

            MenuIcon icon = ((MenuRow)rows.get(item)).icon;
            if (icon != null) {
                // Icons are laid out on a 24-unit grid, moved so the icon is centred on the item
                // and scaled by drawSize / 24.
                float drawSize = 23F * factor * baseScale;
                int fgColor = blendColor(accent, theme.activeIconColor, hoverWeight);
                MenuIconPainter painter = this.iconPainter;
                Paint iconTextPaint = (Paint)painter.pathPaint;
                iconTextPaint.setColor(fgColor);
                iconTextPaint.setAlpha(alphaInt);
                Paint iconSecondary = (Paint)painter.dotPaint;
                iconSecondary.setColor(fgColor);
                iconSecondary.setAlpha(alphaInt);
                save = canvas.save();
                canvas.translate(cx - drawSize / 2F, cy - drawSize / 2F);
                float scale24 = drawSize / 24F;
                canvas.scale(scale24, scale24);
                HashMap pathCache = (HashMap)painter.pathCache;
                // Each icon outline is built once and kept in the painter's cache keyed by icon,
                // so later frames reuse the Path.
                Path iconPath = (Path)pathCache.get(icon);
                if (iconPath == null) {
                    iconPath = new Path();
                    switch (icon) {
                        case ASK:
                            MenuIconPainter.addChatBubble(iconPath);
                            break;
                        case SWITCH_HOST:
                            RectF first = new RectF(4F, 4.5F, 20F, 10.5F);
                            iconPath.addRoundRect(first, 2F, 2F, Path.Direction.CW);
                            RectF second = new RectF(4F, 13.5F, 20F, 19.5F);
                            iconPath.addRoundRect(second, 2F, 2F, Path.Direction.CW);
                            break;
                        case NEW_CHAT:
                            MenuIconPainter.addChatBubble(iconPath);
                            iconPath.moveTo(12F, 7.6F);
                            iconPath.lineTo(12F, 13.4F);
                            iconPath.moveTo(9.1F, 10.5F);
                            iconPath.lineTo(14.9F, 10.5F);
                            break;
                        case SCREENSHOT:
                            iconPath.moveTo(4F, 9F);
                            iconPath.lineTo(4F, 7F);
                            RectF arc1 = new RectF(4F, 4F, 10F, 10F);
                            iconPath.arcTo(arc1, 180F, 90F);
                            iconPath.lineTo(9F, 4F);
                            iconPath.moveTo(15F, 4F);
                            iconPath.lineTo(17F, 4F);
                            RectF arc2 = new RectF(14F, 4F, 20F, 10F);
                            iconPath.arcTo(arc2, 270F, 90F);
                            iconPath.lineTo(20F, 9F);
                            iconPath.moveTo(20F, 15F);
                            iconPath.lineTo(20F, 17F);
                            RectF arc3 = new RectF(14F, 14F, 20F, 20F);
                            iconPath.arcTo(arc3, 0F, 90F);
                            iconPath.lineTo(15F, 20F);
                            iconPath.moveTo(9F, 20F);
                            iconPath.lineTo(7F, 20F);
                            RectF arc4 = new RectF(4F, 14F, 10F, 20F);
                            iconPath.arcTo(arc4, 90F, 90F);
                            iconPath.lineTo(4F, 15F);
                            iconPath.addCircle(12F, 12F, 2.8F, Path.Direction.CW);
                            break;
                        case STOP:
                            RectF stopRect = new RectF(6.5F, 6.5F, 17.5F, 17.5F);
                            iconPath.addRoundRect(stopRect, 3F, 3F, Path.Direction.CW);
                            break;
                        case SNOOZE:
                            RectF zRect = new RectF(3.74F, 4.26F, 19.74F, 20.26F);
                            iconPath.arcTo(zRect, 14F, 242F, true);
                            RectF zRect2 = new RectF(7.79F, 2.49F, 21.51F, 16.21F);
                            iconPath.arcTo(zRect2, 225F, -180F);
                            iconPath.close();
                            break;
                        case SETTINGS:
                            iconPath.moveTo(4F, 8F);
                            iconPath.lineTo(11.4F, 8F);
                            iconPath.moveTo(16.6F, 8F);
                            iconPath.lineTo(20F, 8F);
                            iconPath.moveTo(4F, 16F);
                            iconPath.lineTo(5.4F, 16F);
                            iconPath.moveTo(10.6F, 16F);
                            iconPath.lineTo(20F, 16F);
                            iconPath.addCircle(14F, 8F, 2.6F, Path.Direction.CW);
                            iconPath.addCircle(8F, 16F, 2.6F, Path.Direction.CW);
                            break;
                        default:
                            Checks.throwEmpty();
                            return;
                    }

                    pathCache.put(icon, iconPath);
                }

                // The outline is drawn with pathPaint and the filled dots below with dotPaint,
                // both in the same blended colour and alpha.
                canvas.drawPath(iconPath, iconTextPaint);

                // Filled dots drawn on top of the outline.
                switch (icon) {
                    case ASK: {
                        float[] tx = {8.6F, 12F, 15.4F};
                        int idx = 0;
                        do {
                            int top = idx;
                            canvas.drawCircle(tx[top], 10.5F, 1.05F, iconSecondary);
                            idx++;
                        } while (idx < 3);
                        break;
                    }
                    case SWITCH_HOST: {
                        canvas.drawCircle(7.6F, 7.5F, 1.05F, iconSecondary);
                        canvas.drawCircle(7.6F, 16.5F, 1.05F, iconSecondary);
                        break;
                    }
                    default:
                        break;
                }
                canvas.restoreToCount(save);
            }

            // As highlightScale goes from 0 to 1, the ring grows from 1.3 to 2.0 times the item
            // radius while its alpha falls from 60% to 0; at 0.5 it is 1.65 times the radius at
            // about alpha 77.
            if (isHighlighted && hoverScale > 0.0F) {
                strokePaint.setStrokeWidth(factor * 2F);
                strokePaint.setColor(accent);
                strokePaint.setAlpha(RoundingUtils.round(255F * alphaScale * 0.6F));
                canvas.drawCircle(cx, cy, (float)itemSize / 2F * (1.3F + 0.7F * hoverScale), strokePaint);
            }

            // Labels appear only late in entry: offset 0.55 gives 0, 0.75 gives 0.5, and 0.95 and
            // above give full.
            float labelEnter = MathUtil.clamp((offset - 0.55F) / 0.4F, 0.0F, 1.0F) * alphaScale;
            float labelCurved = MathUtil.clamp(labelFocus.delta, 0.0F, 1.0F);
            float labelCurvedBoost = 1.0F - (1.0F - hoverWeight) * (labelCurved * 0.5F);
            float labelVisible = labelEnter * labelCurvedBoost;
            float labelVisibleScaled = MathUtil.clamp(progress * 1.4F, 0.0F, 1.0F) * labelVisible;
            if (labelVisibleScaled <= 0.01F) continue;

            MenuRow row = (MenuRow)rows.get(item);
            String labelText = row.label;
            float textWidth = labelWidths[item];
            float textHeightPx = labelPaint.getTextSize() * 0.88F;
            // Same placement as the touch hit test, except the gap grows by 7dp with hover and the
            // live distance and radius are used, so the label clears the enlarged item.
            float radialDistance = Math.abs(dirX) * textWidth / 2F + ((hoverWeight * 7F + 9F) * factor + (distance + radius));
            radialDistance = Math.abs(dirY) * textHeightPx * 0.75F + radialDistance;
            float labelY = radialDistance * dirY + baseDistCenterY;
            float labelX = radialDistance * dirX + baseDistCenterX - textWidth / 2F;
            // Only hovered or fading labels get a pill background, whose corner radius equals its
            // half-height so the ends are fully round.
            if (hoverWeight > 0.01F) {
                int textAlpha = RoundingUtils.round(255F * labelVisibleScaled * hoverWeight);
                fillPaint.setColor(palette.labelBackground);
                fillPaint.setAlpha(textAlpha);
                float expand = 8F * factor;
                RectF labelRect = labelBounds;
                labelRect.set(labelX - expand, labelY - textHeightPx, labelX + textWidth + expand, labelY + textHeightPx);
                canvas.drawRoundRect(labelRect, textHeightPx, textHeightPx, fillPaint);
            }

            int bg2 = row.emphasized ? palette.emphasizedLabelColor : palette.labelColor;
            int labelColor = blendColor(bg2, palette.activeLabelColor, hoverWeight);
            labelPaint.setColor(labelColor);
            labelPaint.setAlpha(RoundingUtils.round(255F * labelVisibleScaled));
            float ascent = labelPaint.ascent();
            float descent = labelPaint.descent();
            // Shifting the baseline by half of ascent plus descent centres the text vertically on
            // labelY.
            canvas.drawText(labelText, labelX, labelY - (ascent + descent) / 2F, labelPaint);
        }
    }

    /**
     * Puts a 0 to 1 alpha into the top byte of an RGB colour and drops any alpha already in rgb;
     * 0.5 gives 255 * 0.5 rounded by RoundingUtils.
     */
    public static int withAlpha(float alpha, int rgb) {
        int a = RoundingUtils.round(255F * alpha);
        return a << 24 | (rgb & 0xFFFFFF);
    }

    /**
     * Linear per-channel blend: ratio 0 gives colorA, 1 gives colorB and 0.5 the midpoint of each
     * channel. The result is always opaque because Color.rgb sets alpha to 255.
     */
    public static int blendColor(int colorA, int colorB, float ratio) {
        float rMinA = Color.red(colorA);
        int red = RoundingUtils.round(rMinA + (Color.red(colorB) - Color.red(colorA)) * ratio);
        float gMinA = Color.green(colorA);
        int green = RoundingUtils.round(gMinA + (Color.green(colorB) - Color.green(colorA)) * ratio);
        float bMinA = Color.blue(colorA);
        int blue = RoundingUtils.round(bMinA + (Color.blue(colorB) - Color.blue(colorA)) * ratio);
        return Color.rgb(red, green, blue);
    }

    /**
     * Moves one damped spring toward its target (rotation), with offset as position, scale as
     * velocity, x as stiffness and y as damping. It returns true while the spring is still moving.
     * When expanded is false, it snaps to the target and returns false.
     */
    public static boolean stepSpring(PointState current, float deltaSeconds, boolean expanded) {
        if (expanded) {
            // Integrate the spring in 1 to 16 sub-steps of about 0.004 each.
            int delta = MathUtil.clampInt(
                    (int) (float) Math.ceil(deltaSeconds / 0.004F),
                    1,
                    16
            );
            // A 0.1s frame gives ceil(25) clamped to 16 steps of 0.00625s each; a 0.002s frame
            // gives a single step.
            float stepValue = deltaSeconds / delta;
            while (true) {
                int remaining = delta - 1;
                if (delta <= 0) {
                    break;
                }

                // Semi-implicit Euler: velocity is updated from the spring and damping forces
                // first, and the new velocity then moves the position.
                current.scale += (-current.x * (current.delta - current.rotation) - current.y * current.scale) * stepValue;
                current.delta += current.scale * stepValue;
                delta = remaining;
            }

            // Close enough and slow enough counts as settled, and the spring snaps exactly onto
            // the target so float drift cannot keep it running forever.
            if (Math.abs(current.delta - current.rotation) < 0.0005F && Math.abs(current.scale) < 0.005F) {
                current.delta = current.rotation;
                current.scale = 0.0F;
                return false;
            }

            return true;
        }

        current.delta = current.rotation;
        current.scale = 0.0F;
        return false;
    }
}
