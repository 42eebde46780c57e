/*
 * Stand-in for the camera library's process-wide provider (CameraX isn't served): once the library
 * instance has initialized, DispatchLambda kind 3 hands it and the application context to check,
 * which records both.
 */
package unnamed;

import android.content.Context;

public final class CameraProviderSetup {
    public Callback instance;
    public Context context;

    public final void check(Callback instance, Context context) {
        this.instance = instance;
        this.context = context;
    }
}
