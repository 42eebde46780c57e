/*
 * Gets Approve/Reject from a chat notification and hands it to Dart on dsh/notify/actions; Dart answers
 * with "actionResult". Without a listening Dart side the action can't be carried out, and the
 * notification is shown again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NotificationActionReceiver extends BroadcastReceiver {
    public static final String ACTION = "io.github.taldafen.dsh_app.action.NOTIFICATION_ACTION";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String group = intent.getStringExtra("group");
        String key = intent.getStringExtra("key");
        String action = intent.getStringExtra("action");
        if (group == null || key == null || action == null) {
            return;
        }
        PostedEntry entry = (PostedEntry) NotificationPoster.entries.get(new ValuePair("".concat(group), NotificationIds.forKey(key)));
        if (entry == null || entry.pendingAction != null) {
            return;
        }
        NotificationPlugin plugin = NotificationPlugin.instance;
        EventSink sink = plugin != null ? plugin.actionEventSink : null;
        if (sink == null) {
            new NotificationPoster(context.getApplicationContext()).handleAction(group, key, "failed");
            return;
        }
        entry.pendingAction = action;
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("group", group);
        event.put("key", key);
        event.put("action", action);
        event.put("eventId", intent.getStringExtra("eventId"));
        event.put("sessionId", intent.getStringExtra("sessionId"));
        event.put("host", intent.getStringExtra("host"));
        sink.success(event);
    }
}
