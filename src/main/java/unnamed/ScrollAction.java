/*
 * A scroll in one direction.
 */
package unnamed;

/**
 * A scroll on one screen: it pairs the screen id it was given with a direction, and screenId()
 * returns that id unchanged.
 */
public final class ScrollAction implements TapInfo {
    public final String screenId;
    public final ScrollDirection direction;

    public ScrollAction(String screenId, ScrollDirection direction) {
        this.screenId = screenId;
        this.direction = direction;
    }

    @Override
    public final String screenId() {
        return screenId;
    }
}
