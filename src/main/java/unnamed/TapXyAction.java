/*
 * A tap at screen coordinates rather than on an element; the recorder refuses these.
 */
package unnamed;

public final class TapXyAction implements TapInfo {
    public final String screenId;

    public TapXyAction(String screenId) {
        this.screenId = screenId;
    }

    @Override
    public final String screenId() {
        return screenId;
    }
}
