/*
 * Stand-in for androidx.window's SidecarCompat, the device's window extension (AndroidX window and the
 * vendor extension aren't on this host): it keeps the windows registered for layout updates and reports
 * each one's layout to the callback when it is registered. This host has no folding hardware, so every
 * layout it reports holds no display features.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;

import java.util.Collections;
import java.util.HashMap;

public class ExtensionWindowBackend implements WindowBackend {
    public final HashMap<IBinder, Activity> windows = new HashMap<>();
    public ConfigCallback callback;

    public void registerCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    public void addWindowToken(IBinder windowToken, Activity activity) {
        windows.put(windowToken, activity);
        ConfigCallback callback = this.callback;
        if (callback != null) {
            callback.onWindowLayoutChanged(activity, new WindowLayoutInfo(Collections.emptyList()));
        }
    }

    public void removeActivity(Activity activity) {
        windows.values().removeIf(activity::equals);
    }
}
