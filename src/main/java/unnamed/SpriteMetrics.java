/*
 * Size of one cell of a pet animation's sheet, in pack pixels.
 */
package unnamed;

public final class SpriteMetrics {
    public final int frameWidth;
    public final int frameHeight;

    public SpriteMetrics(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }
}
