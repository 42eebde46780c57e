/*
 * Left edge, on screen, of a capsule of the given width at an anchor: 12dp (margin) inside the
 * left or right inset, or centred on the screen.
 */
package unnamed;

public abstract class AnchorPositions {
    public static int leftFor(Anchor anchor, ScreenBounds bounds, int width, int margin) {
        switch (anchor) {
            case LEFT:
                return bounds.left + margin;
            case RIGHT:
                return bounds.width - bounds.right - margin - width;
            default:
                return (bounds.width - width) / 2;
        }
    }
}
