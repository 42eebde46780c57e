/*
 * The text typed into the pet's ask bar, kept while the bar is closed.
 */
package unnamed;

public final class AskDraft {
    public volatile String value = "";

    public final void setValue(String text) {
        text.getClass();
        this.value = text;
    }
}
