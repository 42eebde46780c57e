/*
 * One frame of a pet animation: the cell of the sheet it shows and how long it stays.
 */
package unnamed;

public final class SpriteFrameInfo {
    public final int index;
    public final long durationMs;

    public SpriteFrameInfo(int index, long durationMs) {
        this.index = index;
        this.durationMs = durationMs;
    }
}
