/*
 * Display size in pixels and the insets of the system bars and cutout on each side.
 */
package unnamed;

/**
 * Immutable value holding a display size and four insets, with field-by-field equality and a hash
 * built from all six fields.
 */
public final class ScreenBounds {
    public final int width;
    public final int height;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public ScreenBounds(int width, int height, int left, int top, int right, int bottom) {
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenBounds)) {
            return false;
        }
        ScreenBounds other = (ScreenBounds) obj;
        // All six fields must match; the same size with a different cutout inset is a different
        // bounds.
        return this.width == other.width && this.height == other.height && this.left == other.left && this.top == other.top
                && this.right == other.right && this.bottom == other.bottom;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field, with int overflow wrapping around.
        // For width 2, height 3 and zero insets: 65, 2015, 62465, 1936415, 60028865.
        return ((((this.width * 31 + this.height) * 31 + this.left) * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        return "ScreenBounds(width=" + this.width + ", height=" + this.height + ", left=" + this.left + ", top=" + this.top
                + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
