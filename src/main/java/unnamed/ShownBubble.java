/*
 * One animation of a pet pack (idle, working, done ...): its sheet, cell size, columns and frames.
 */
package unnamed;

import java.util.ArrayList;

public final class ShownBubble {
    public final String id;
    /** Asset path of the sheet image inside the pack. */
    public final String image;
    public final SpriteMetrics metrics;
    public final int columns;
    public final ArrayList frames;
    public final boolean loops;

    public ShownBubble(String id, String image, SpriteMetrics metrics, int columns, ArrayList frames, boolean loops) {
        this.id = id;
        this.image = image;
        this.metrics = metrics;
        this.columns = columns;
        this.frames = frames;
        this.loops = loops;
    }
}
