/*
 * The launcher-icon side of the app: its context and the main-thread handler its method replies are
 * posted to.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LauncherIconManager {
    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
