/*
 * Geometry of the pet window against the screen edges. A "position" is the screen point of the
 * pet's layout origin; boxes (frame, reach) are given in layout pixels from that origin.
 */
package unnamed;

import android.graphics.PointF;

public abstract class DockMath {
    /** Fling speed, in pixels per second, above which the direction alone picks the side. */
    public static final float FLING_VELOCITY = 1000.0f;

    /** Keeps a box of w by h with its top-left at (x, y) inside the usable screen. */
    public static IntPoint clamp(int x, int y, int w, int h, ScreenBounds bounds) {
        int minX = bounds.left;
        int maxX = Math.max(minX, bounds.width - bounds.right - w);
        int minY = bounds.top;
        int maxY = Math.max(minY, bounds.height - bounds.bottom - h);
        return new IntPoint(Math.max(minX, Math.min(x, maxX)), Math.max(minY, Math.min(y, maxY)));
    }

    /**
     * The top-left of a box of w by h moved inside the usable screen less a margin on every side,
     * keeping reserve pixels free above the bottom.
     */
    public static PointF fitInside(int x, int y, int w, int h, ScreenBounds bounds, int margin, float reserve) {
        float minX = bounds.left + margin;
        float maxX = Math.max(minX, bounds.width - bounds.right - margin - w);
        float minY = bounds.top + margin;
        float maxY = Math.max(minY, bounds.height - bounds.bottom - margin - h - reserve);
        return new PointF(Math.max(minX, Math.min(x, maxX)), Math.max(minY, Math.min(y, maxY)));
    }

    /** The side a released pet docks to: a fast fling decides by its direction, otherwise the half of the screen its centre is in. */
    public static Side sideFor(int x, int width, ScreenBounds bounds, float velocityX) {
        if (Math.abs(velocityX) >= FLING_VELOCITY) {
            return velocityX < 0.0f ? Side.LEFT : Side.RIGHT;
        }
        return x + width / 2.0f < bounds.width / 2.0f ? Side.LEFT : Side.RIGHT;
    }

    /** The position at which the reach box rests against the dock's side, its top at the dock's y, margin pixels inside the usable screen. */
    public static IntPoint dockedPosition(DockPosition dock, PixelRect reach, ScreenBounds bounds, int margin) {
        int x = dock.side == Side.LEFT ? bounds.left + margin - reach.left : bounds.width - bounds.right - margin - reach.right;
        PointF fitted = fitInside(reach.left + x, Math.round(dock.y), reach.width(), reach.height(), bounds, margin, 0.0f);
        return new IntPoint(x, Math.round(fitted.y) - reach.top);
    }
}
