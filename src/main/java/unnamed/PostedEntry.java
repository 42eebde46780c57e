/*
 * A chat notification that is showing: what it shows, and the action the user took on it while Dart
 * carries that action out (null when none is in progress).
 */
package unnamed;

public final class PostedEntry {
    public final NotificationPayload payload;
    public final long postedAt;
    public String pendingAction;

    public PostedEntry(NotificationPayload payload, long postedAt) {
        this.payload = payload;
        this.postedAt = postedAt;
    }
}
