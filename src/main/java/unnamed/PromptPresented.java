/*
 * Where a presentPrompt was shown, as its reply's "presented" says: nowhere, in the app, or as a
 * notification.
 */
package unnamed;

public enum PromptPresented {
    NONE("none"),
    APP("app"),
    NOTIFICATION("notification");

    private final String wire;

    PromptPresented(String wire) {
        this.wire = wire;
    }

    public final String wireName() {
        return wire;
    }
}
