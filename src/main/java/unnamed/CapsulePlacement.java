/*
 * The capsule's saved place: its anchor across the screen and its height as a fraction of the
 * usable height.
 */
package unnamed;

public final class CapsulePlacement {
    public final Anchor anchor;
    public final float y;

    public CapsulePlacement(Anchor anchor, float y) {
        anchor.getClass();
        this.anchor = anchor;
        this.y = y;
    }
}
