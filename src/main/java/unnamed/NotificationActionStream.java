/*
 * The stream handler of dsh/notify/actions: keeps the Dart side's sink on the plugin while it listens.
 */
package unnamed;

public final class NotificationActionStream implements EventChannel.StreamHandler {
    public final int kind;
    public final NotificationPlugin plugin;

    public NotificationActionStream(int kind, NotificationPlugin plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink events) {
        plugin.actionEventSink = (EventSink) events;
    }

    @Override
    public final void onCancel(Object arguments) {
        plugin.actionEventSink = null;
    }
}
