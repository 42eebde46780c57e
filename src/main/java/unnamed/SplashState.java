/*
 * The hand-over of Android 12's system splash screen to the app: the splash view still shown,
 * whether it carries an icon, the timeout that removes it at the latest, the activity it hands over
 * to, and the launch parameters (such as "iconPx", the icon's expected size) with the hand-over
 * state recorded among them under "state".
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.window.SplashScreenView;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SplashState {
    public static volatile SplashScreenView currentView;
    public static volatile boolean hasIcon;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static volatile Runnable timeoutTask;
    public static volatile Reference hostRef;
    public static final Map params = new ConcurrentHashMap();

    private SplashState() {
    }

    /** Removes the splash view from the window. */
    public static void release(SplashScreenView view) {
        view.remove();
    }

    public static void recordState(String state) {
        params.put("state", state);
    }

    /** The drawable of a launcher icon; every icon of this build draws ic_launcher. */
    public static int iconResource(String icon) {
        return io.github.taldafen.dsh_app.R.mipmap.ic_launcher;
    }

    /** The icon drawn at densityDpi into a px-square bitmap, as PNG bytes. */
    public static byte[] renderIcon(android.content.Context context, int res, int densityDpi, int px) {
        android.graphics.drawable.Drawable drawable = context.getResources().getDrawableForDensity(res, densityDpi, null);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(px, px, android.graphics.Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, px, px);
        drawable.draw(new android.graphics.Canvas(bitmap));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * The window background color of the theme (null theme: the app's own), in dark or light mode;
     * for a gradient its first color (top) or last; null when the background is no color.
     */
    public static Integer backgroundColor(android.content.Context context, String themeName, boolean dark, boolean top) {
        android.content.res.Configuration config = new android.content.res.Configuration(context.getResources().getConfiguration());
        config.uiMode = (config.uiMode & ~android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                | (dark ? android.content.res.Configuration.UI_MODE_NIGHT_YES : android.content.res.Configuration.UI_MODE_NIGHT_NO);
        android.content.Context themed = context.createConfigurationContext(config);
        int theme = themeName != null ? themed.getResources().getIdentifier(themeName, "style", context.getPackageName()) : 0;
        if (theme == 0) {
            theme = context.getApplicationInfo().theme;
        }
        android.content.res.TypedArray values = themed.obtainStyledAttributes(theme, new int[]{android.R.attr.windowBackground});
        try {
            android.graphics.drawable.Drawable background = values.getDrawable(0);
            if (background instanceof android.graphics.drawable.ColorDrawable) {
                return ((android.graphics.drawable.ColorDrawable) background).getColor();
            }
            if (background instanceof android.graphics.drawable.GradientDrawable) {
                int[] colors = ((android.graphics.drawable.GradientDrawable) background).getColors();
                if (colors != null && colors.length > 0) {
                    return top ? colors[0] : colors[colors.length - 1];
                }
            }
            return null;
        } finally {
            values.recycle();
        }
    }
}
