/*
 * Listens for preference changes. When the key is "autoFold" or "idleOpacity", it posts a
 * ControllerRunnable with code 1 to the overlay controller's handler. Other keys, including a null
 * key, are ignored.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final OverlayController dockAction;

    public PrefsListener(OverlayController controller) {
        this.dockAction = controller;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null) {
            int hashCode = key.hashCode();
            // The hash code only narrows the choice, and equals confirms the key. A different key
            // sharing the same hash therefore does nothing. Both matching keys post the same
            // runnable.
            if (hashCode != 518232471) {
                if (hashCode == 1438314064 && key.equals("autoFold")) {
                    OverlayController controller = this.dockAction;
                    controller.handler.post(new ControllerRunnable(controller, 1));
                    return;
                }
                return;
            }
            if (key.equals("idleOpacity")) {
                OverlayController controller = this.dockAction;
                controller.handler.post(new ControllerRunnable(controller, 1));
            }
        }
    }
}
