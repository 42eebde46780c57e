/*
 * The capsule's width as the controller settles it: grown at once, shrunk only after a smaller
 * width held for a while (pendingWidth since shrinkSince), and only when the shrink exceeds inset.
 * A value of 0 or less means none is set.
 */
package unnamed;

public final class WidthOverride {
    public int value;
    public int inset;
    public int pendingWidth;
    public Long shrinkSince;
}
