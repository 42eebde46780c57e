/*
 * A grey thumbnail from LumaSampler: the source image's width and height and the 48 by 48 grey
 * values, row by row.
 */
package unnamed;

public final class LumaBitmap {
    public final int width;
    public final int height;
    public final int[] luma;

    public LumaBitmap(int width, int height, int[] luma) {
        this.width = width;
        this.height = height;
        this.luma = luma;
    }
}
