/*
 * Copies one share into the app's cache on the share worker, then hands it to Dart as a "share" call
 * on the main thread, or keeps it until Dart says it is ready.
 */
package unnamed;

import java.util.Map;

public final class ShareTask implements Runnable {
    public final SharePlugin plugin;
    public final ShareRequest request;
    public final int kind;

    public ShareTask(SharePlugin plugin, ShareRequest request, int kind) {
        this.plugin = plugin;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Map share = plugin.extractShare(request);
        plugin.handler.post(() -> {
            if (plugin.ready) {
                plugin.channel.invokeMethod("share", share, null);
            } else {
                plugin.pendingCalls.add(share);
            }
        });
    }
}
