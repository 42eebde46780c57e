/*
 * Typing into the focused field, and whether the text was submitted.
 */
package unnamed;

public final class TypeAction implements TapInfo {
    public final String screenId;
    public final boolean submit;

    public TypeAction(String screenId, boolean submit) {
        this.screenId = screenId;
        this.submit = submit;
    }

    @Override
    public final String screenId() {
        return screenId;
    }
}
