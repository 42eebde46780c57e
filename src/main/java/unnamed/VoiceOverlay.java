/*
 * The line that tells how the voice model download goes (voiceModelLine): a small window at the top
 * of the screen with the text and, while progress is a number from 0 to 1, a progress bar. A text
 * that is not a string takes the line down. Without the overlay permission nothing is shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class VoiceOverlay {
    private static LinearLayout line;
    private static TextView label;
    private static ProgressBar bar;

    public static void update(Context context, Object text, Object progress) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> show(app, text instanceof String ? (String) text : null,
                progress instanceof Number ? ((Number) progress).doubleValue() : null));
    }

    private static void show(Context app, String text, Double progress) {
        WindowManager windows = app.getSystemService(WindowManager.class);
        if (text == null) {
            if (line != null) windows.removeView(line);
            line = null;
            return;
        }
        if (line == null) {
            if (!Settings.canDrawOverlays(app)) return;
            line = new LinearLayout(app);
            line.setOrientation(LinearLayout.VERTICAL);
            line.setBackgroundColor(0xCC000000);
            int padding = (int) (8 * app.getResources().getDisplayMetrics().density);
            line.setPadding(padding, padding, padding, padding);
            label = new TextView(app);
            label.setTextColor(0xFFFFFFFF);
            bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(1000);
            line.addView(label);
            line.addView(bar);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            windows.addView(line, params);
        }
        label.setText(text);
        boolean known = progress != null && progress >= 0 && progress <= 1;
        bar.setVisibility(known ? android.view.View.VISIBLE : android.view.View.GONE);
        if (known) bar.setProgress((int) (progress * 1000));
    }
}
