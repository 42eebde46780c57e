/*
 * The edge rim: a glowing line along the screen's rounded edge, drawn in the accent colour while a
 * phone task runs. It fades with the reveal value, turns grey as the pause value goes to 1, and its
 * bright part travels round the edge with the phase. It takes no touches.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.View;

public final class OverlayView extends View {
    public boolean styled;
    public boolean dark;
    public int accent;
    /** Largest corner radius of the display, in pixels; 0 when the display reports none. */
    public int cornerRadius;
    public float reveal;
    public float paused;
    public double phase;
    public final Paint paint;
    public final Path path;
    public final Matrix matrix;
    public SweepGradient shader;

    public OverlayView(Context context) {
        super(context);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f * context.getResources().getDisplayMetrics().density);
        this.paint = paint;
        this.path = new Path();
        this.matrix = new Matrix();
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /** Rebuilds the rim's path and colours for a window of this size. */
    public final void updateLayout(int width, int height) {
        float inset = this.paint.getStrokeWidth() / 2.0f;
        this.path.reset();
        this.path.addRoundRect(new RectF(inset, inset, width - inset, height - inset), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        int color = this.paused >= 0.5f ? (this.dark ? 0xFF8A8F99 : 0xFF9AA0AB) : this.accent;
        int faint = (color & 0x00FFFFFF) | 0x55000000;
        this.shader = new SweepGradient(width / 2.0f, height / 2.0f, new int[]{faint, color, faint, faint}, new float[]{0.0f, 0.12f, 0.25f, 1.0f});
        this.paint.setShader(this.shader);
    }

    public final void setProgress(float reveal, float paused, double phase) {
        boolean restyle = (this.paused >= 0.5f) != (paused >= 0.5f);
        this.reveal = reveal;
        this.paused = paused;
        this.phase = phase;
        if (restyle && getWidth() > 0) {
            updateLayout(getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout(w, h);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.reveal <= 0.0f || this.shader == null) {
            return;
        }
        this.matrix.setRotate((float) (this.phase * 360.0d), getWidth() / 2.0f, getHeight() / 2.0f);
        this.shader.setLocalMatrix(this.matrix);
        this.paint.setAlpha(Math.round(Math.min(1.0f, this.reveal) * 255.0f));
        canvas.drawPath(this.path, this.paint);
    }
}
