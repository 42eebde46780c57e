/*
 * A point in whole screen pixels, compared by value.
 */
package unnamed;

public final class IntPoint {
    public final int x;
    public final int y;

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntPoint)) {
            return false;
        }
        IntPoint other = (IntPoint) obj;
        // Equal only when both coordinates match, which is what hashCode relies on.
        return this.x == other.x && this.y == other.y;
    }

    @Override
    public final int hashCode() {
        // 31*x + y: (1, 2) hashes to 33, as does (0, 33); distinct points may share a hash, equal
        // ones always do.
        return (this.x * 31) + this.y;
    }

    @Override
    public final String toString() {
        return "IntPoint(x=" + this.x + ", y=" + this.y + ")";
    }
}
