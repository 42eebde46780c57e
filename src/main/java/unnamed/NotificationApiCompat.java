/*
 * The notification channel groups of the chat notifications and of the hub (API 28, where a group can
 * be blocked as a whole).
 */
package unnamed;

import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

public final class NotificationApiCompat {
    public static final String CHAT_GROUP = "dsh-chat";
    public static final String HUB_GROUP = "dsh-hub";

    private NotificationApiCompat() {
    }

    public static NotificationChannelGroup chatChannelGroup(NotificationManager manager) {
        return manager.getNotificationChannelGroup(CHAT_GROUP);
    }

    public static NotificationChannelGroup hubChannelGroup(NotificationManager manager) {
        return manager.getNotificationChannelGroup(HUB_GROUP);
    }
}
