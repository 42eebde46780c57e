/*
 * The bundle installer's side of a plugin: the installer, once attached, and the main-thread handler
 * its replies are posted to.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class InstallerHolder {
    public BundleInstaller installer;
    public final Handler handler = new Handler(Looper.getMainLooper());
}
