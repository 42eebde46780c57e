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
}
