/*
 * Full size of the web companion the pet view can host instead of a sprite; fit gives the part of
 * it that is shown.
 */
package unnamed;

public final class CompanionGeometry {
    public final int width;
    public final int height;

    public CompanionGeometry(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The shown part, kept inside the companion. */
    public final PixelRect fit(PixelRect bounds) {
        int left = Math.max(0, Math.min(bounds.left, this.width));
        int top = Math.max(0, Math.min(bounds.top, this.height));
        int right = Math.max(left, Math.min(bounds.right, this.width));
        int bottom = Math.max(top, Math.min(bounds.bottom, this.height));
        return new PixelRect(left, top, right, bottom);
    }
}
