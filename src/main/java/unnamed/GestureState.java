/*
 * One gesture on the radial menu: where it started, the press point it stays anchored to until the
 * finger leaves the slop, the row it would choose, and whether it moved or already ended.
 */
package unnamed;

public final class GestureState {
    public final float startX;
    public final float startY;
    public final float touchSlop;
    public boolean anchored;
    public float anchorX;
    public float anchorY;
    public Integer target;
    public boolean finished;
    public boolean moved;

    public GestureState(float startX, float startY, float touchSlop) {
        this.startX = startX;
        this.startY = startY;
        this.touchSlop = touchSlop;
    }
}
