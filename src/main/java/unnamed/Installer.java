/*
 * The context the in-app updater installs through.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Installer {
    /**
     * The updater uses this context's package manager and receiver registration;
     * InstallStatusReceiver unregisters itself through it.
     */
    public final Context context;

    public Installer(Context context) {
        this.context = context;
    }

    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }
}
