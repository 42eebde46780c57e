/*
 * One speech bubble the app asked the pet to show: its id and kind, texts, the conversation it
 * belongs to, when it expires, and the approval prompt it carries, if any.
 */
package unnamed;

public final class BubbleEntry {
    public final String id;
    public final String key;
    public final String kind;
    public final String text;
    public final String title;
    public final String detail;
    public final String sessionId;
    public final String host;
    public final long expiresAt;
    public final ApprovalPrompt prompt;

    public BubbleEntry(String id, String kind, String text, String title, String detail, String sessionId, String host,
            long expiresAt, ApprovalPrompt prompt) {
        this.id = id;
        this.key = id + ":" + expiresAt;
        this.kind = kind;
        this.text = text;
        this.title = title;
        this.detail = detail;
        this.sessionId = sessionId;
        this.host = host;
        this.expiresAt = expiresAt;
        this.prompt = prompt;
    }
}
