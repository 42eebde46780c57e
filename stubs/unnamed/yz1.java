/*
 * Stands for Shizuku's user-service arguments (rikka.shizuku.Shizuku.UserServiceArgs, here under
 * its R8 name; Shizuku's API is not served): the service class to run in Shizuku's process, its
 * version, process-name suffix, tag and daemon flag.
 */
package unnamed;

import android.content.ComponentName;

public final class yz1 {
    /** The service class. */
    public final ComponentName a;
    /** Version: a bind with another version replaces a running service of the same tag. */
    public int b;
    /** Process-name suffix. */
    public String c;
    /** Tag: one service runs per tag. */
    public String d;
    /** Daemon: the service outlives the app's unbind. */
    public boolean e;

    public yz1(ComponentName component) {
        this.a = component;
    }
}
