/*
 * A recent chat that gets a launcher shortcut: its id, its title and the kind (host) it opens in.
 */
package unnamed;

public final class ChatEntry {
    public final String id;
    public final String title;
    public final String chatKind;

    public ChatEntry(String id, String title, String chatKind) {
        this.id = id;
        this.title = title;
        this.chatKind = chatKind;
    }
}
