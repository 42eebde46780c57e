/*
 * A rectangle in whole pixels (left and top inclusive, right and bottom exclusive), compared by
 * value.
 */
package unnamed;

/**
 * Instances are immutable and compare by value, so equal rectangles can serve as map keys or be
 * deduplicated in sets.
 */
public final class PixelRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public PixelRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Because right is exclusive, (2, 0, 5, 4) is 5 - 2 = 3 pixels wide; nothing is clamped, so a
     * right below left gives a negative width.
     */
    public final int width() {
        return this.right - this.left;
    }

    public final int height() {
        return this.bottom - this.top;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instanceof test is also false for null, so equals(null) returns false.
        if (!(obj instanceof PixelRect)) {
            return false;
        }
        PixelRect other = (PixelRect) obj;
        return this.left == other.left && this.top == other.top && this.right == other.right && this.bottom == other.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the four fields in order with multiplier 31, letting int overflow wrap: (1, 2, 3,
        // 4) gives ((31 + 2) * 31 + 3) * 31 + 4 = 31810.
        return ((((this.left * 31) + this.top) * 31 + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        return "PixelRect(" + this.left + ", " + this.top + ", " + this.right + ", " + this.bottom + ")";
    }
}
