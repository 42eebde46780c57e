/*
 * Stand-in for androidx.window's SidecarWindowBackend.ExtensionListenerImpl (AndroidX window isn't
 * served): hands a layout change of an activity to every entry registered for that activity. kind is
 * the merged constructor's tag.
 */
package unnamed;

import android.app.Activity;

public final class ConfigCallback {
    public final WindowLayoutTracker tracker;

    public ConfigCallback(int kind, WindowLayoutTracker tracker) {
        this.tracker = tracker;
    }

    public void onWindowLayoutChanged(Activity activity, WindowLayoutInfo info) {
        for (Object entry : tracker.listeners) {
            ListenerEntry listenerEntry = (ListenerEntry) entry;
            if (listenerEntry.activity.equals(activity)) {
                listenerEntry.accept(info);
            }
        }
    }
}
