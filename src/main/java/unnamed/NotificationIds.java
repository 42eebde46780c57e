/*
 * The notification id of a chat notification key: the same key always gets the same id, never 0 (the
 * id of a group's summary).
 */
package unnamed;

public final class NotificationIds {
    private NotificationIds() {
    }

    public static int forKey(String key) {
        int id = key.hashCode() & 0x7fffffff;
        return id == 0 ? 1 : id;
    }
}
