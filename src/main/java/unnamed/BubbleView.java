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

import io.github.taldafen.dsh_app.R;

import java.util.List;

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
    /** The row of answer buttons under the text; made on the first showActions. */
    public LinearLayout actionRow;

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
        if (this.actionRow != null) {
            this.actionRow.removeAllViews();
            this.actionRow.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one button per decision (labelled by its choice, else by its kind) for a prompt of the
     * given kind, side by side, or one under another for the prompt's own choices, which may be long;
     * a tap hands the decision to onAction. With armDelayMs above 0 the buttons take taps only after
     * that delay.
     */
    public final void showActions(List actions, String kind, long armDelayMs, UnaryFunction onAction) {
        LinearLayout row = this.actionRow;
        if (row == null) {
            row = new LinearLayout(getContext());
            addView(row);
            this.actionRow = row;
        }
        row.removeAllViews();
        row.setOrientation(!actions.isEmpty() && ((Decision) actions.get(0)).choice != null ? VERTICAL : HORIZONTAL);
        row.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
        int pad = AnimationUtils.dpToPxInt(getContext(), 8);
        for (Object item : actions) {
            Decision decision = (Decision) item;
            TextView button = text(getContext(), 14.0f, 0xFF2F6FEB);
            button.setText(decision.choice != null ? decision.choice : getContext().getString(labelOf(decision.kind)));
            button.setPadding(0, pad, pad * 2, 0);
            button.setTag(decision);
            button.setEnabled(armDelayMs <= 0);
            button.setOnClickListener(v -> onAction.invoke(decision));
            row.addView(button);
        }
        if (armDelayMs > 0) {
            LinearLayout armed = row;
            postDelayed(() -> {
                for (int i = 0; i < armed.getChildCount(); i++) {
                    armed.getChildAt(i).setEnabled(true);
                }
            }, armDelayMs);
        }
    }

    private static int labelOf(DecisionType kind) {
        switch (kind) {
            case ALLOW:
                return R.string.bubble_action_allow;
            case REJECT:
                return R.string.bubble_action_reject;
            default:
                return R.string.bubble_action_open;
        }
    }

    /** An answer is on its way: no button takes taps any more and the chosen one stays marked. */
    public final void setBusy(Decision decision) {
        LinearLayout row = this.actionRow;
        if (row == null) {
            return;
        }
        for (int i = 0; i < row.getChildCount(); i++) {
            View button = row.getChildAt(i);
            button.setEnabled(false);
            button.setAlpha(button.getTag() == decision ? 1.0f : 0.4f);
        }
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
