/*
 * Where a floating element rests against a screen edge: the side and a vertical value (a fraction
 * of the usable height for the ball, a pixel y for the pet).
 */
package unnamed;

public final class DockPosition {
    public final Side side;
    public final float y;

    public DockPosition(Side side, float y) {
        side.getClass();
        this.side = side;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DockPosition)) {
            return false;
        }
        DockPosition other = (DockPosition) obj;
        return this.side == other.side && Float.compare(this.y, other.y) == 0;
    }

    @Override
    public final int hashCode() {
        return (this.side.hashCode() * 31) + Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return "DockPosition(side=" + this.side + ", y=" + this.y + ")";
    }
}
