/*
 * The plugin side that pins picture shortcuts (DispatchRunnable2 kind 11 asks the launcher) and
 * tells Dart "pinned" when the launcher's callback broadcast arrives (CommandReceiver kind 5,
 * SwitchRunnable kind 11).
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PinnedChannelHandler {
    public Context context;
    public MethodChannel methods;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
