/*
 * Geometry of the floating ball's dock: a side and a fraction of the height the ball may travel,
 * between the top inset and the bottom inset, inset pixels in from each.
 */
package unnamed;

public abstract class DockLayoutUtils {
    /** Fling speed, in pixels per second, above which the direction alone picks the side. */
    public static final float FLING_VELOCITY = 1000.0f;

    /** Window position of a w by h window docked at dock. */
    public static IntPoint dockPosition(DockPosition dock, int w, int h, ScreenBounds bounds, int inset) {
        int x = dock.side == Side.LEFT ? bounds.left + inset : bounds.width - bounds.right - inset - w;
        int top = bounds.top + inset;
        int bottom = Math.max(top, bounds.height - bounds.bottom - inset - h);
        float fraction = Math.max(0.0f, Math.min(dock.y, 1.0f));
        return new IntPoint(x, top + Math.round((bottom - top) * fraction));
    }

    /** The dock for a window released at (x, y): the side it was flung to or whose half holds its centre, at its height. */
    public static DockPosition snapToDock(int x, int y, int w, int h, ScreenBounds bounds, int inset, float velocityX) {
        Side side;
        if (Math.abs(velocityX) >= FLING_VELOCITY) {
            side = velocityX < 0.0f ? Side.LEFT : Side.RIGHT;
        } else {
            side = x + w / 2.0f < bounds.width / 2.0f ? Side.LEFT : Side.RIGHT;
        }
        int top = bounds.top + inset;
        int bottom = Math.max(top, bounds.height - bounds.bottom - inset - h);
        float fraction = bottom > top ? Math.max(0.0f, Math.min((float) (y - top) / (bottom - top), 1.0f)) : 0.0f;
        return new DockPosition(side, fraction);
    }
}
