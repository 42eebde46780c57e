/*
 * The in-app updater's side of its plugin: the installer, once attached, the main-thread handler
 * its answers are posted to, and the system's install confirmation, shown when Android asks the user
 * to confirm.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class InstallerHandler {
    public Installer installer;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Starts the confirmation Android handed over; false when there is none to show it with. */
    public boolean showConfirm(Intent confirm) {
        Installer current = this.installer;
        if (current == null) {
            return false;
        }
        try {
            current.context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
