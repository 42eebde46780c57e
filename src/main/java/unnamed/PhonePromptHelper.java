/*
 * Where prompt events go (callback: event name and its reply handler) and how a prompt is shown
 * as a notification when no activity can show it.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhonePromptHelper {
    public final Context context;
    public final NotificationManager notificationManager;
    public final AtomicInteger requestCounter = new AtomicInteger();
    public volatile Function2 callback = (event, reply) -> Unit.INSTANCE;

    public PhonePromptHelper(Context context) {
        this.context = context;
        this.notificationManager = context.getSystemService(NotificationManager.class);
    }

    public final boolean canNotify() {
        return notificationManager != null && notificationManager.areNotificationsEnabled();
    }
}
