/*
 * A press of a navigation key.
 */
package unnamed;

/**
 * Pairs a navigation key with the id of the screen it was pressed on; screenId() hands that id
 * back to TapInfo callers.
 */
public final class KeyAction implements TapInfo {
    public final String screenId;
    public final NavigationKey key;

    public KeyAction(String screenId, NavigationKey key) {
        this.screenId = screenId;
        this.key = key;
    }

    @Override
    public final String screenId() {
        return screenId;
    }
}
