/*
 * Answers dsh/notify "liveStatus" off the main thread: whether live status notifications can show and
 * how they can be turned on, replied on the main thread.
 */
package unnamed;

import android.os.Handler;

import java.util.Map;

public final class LiveStatusTask implements Runnable {
    public final NotificationPlugin plugin;
    public final Handler handler;
    public final ChannelResult result;
    public final int kind;

    public LiveStatusTask(NotificationPlugin plugin, Handler handler, ChannelResult result, int kind) {
        this.plugin = plugin;
        this.handler = handler;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Map status = NotificationStatusNotifier.buildSupportInfo(plugin.appContext);
        handler.post(() -> result.success(status));
    }
}
