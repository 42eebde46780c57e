/*
 * One chat notification Dart asks for: the conversation group and key it replaces, whether it needs
 * attention, its texts (also the one for the lock screen and the full text), the session, host, kind and
 * event it stands for, whether the user can approve it from the notification, the channel, and the route,
 * conversation and topic a tap opens.
 */
package unnamed;

public final class NotificationPayload {
    public final String group;
    public final String key;
    public final boolean attention;
    public final String title;
    public final String text;
    public final String publicText;
    public final String sessionId;
    public final String host;
    public final String kind;
    public final String eventId;
    public final boolean canApprove;
    public final String fullText;
    public final String channelId;
    public final String route;
    public final String conversationId;
    public final String topicId;

    public NotificationPayload(String group, String key, boolean attention, String title, String text, String publicText,
            String sessionId, String host, String kind, String eventId, boolean canApprove, String fullText,
            String channelId, String route, String conversationId, String topicId) {
        this.group = group;
        this.key = key;
        this.attention = attention;
        this.title = title;
        this.text = text;
        this.publicText = publicText;
        this.sessionId = sessionId;
        this.host = host;
        this.kind = kind;
        this.eventId = eventId;
        this.canApprove = canApprove;
        this.fullText = fullText;
        this.channelId = channelId;
        this.route = route;
        this.conversationId = conversationId;
        this.topicId = topicId;
    }
}
