/*
 * Reduces an image of any size to a 48 by 48 array of grey values by nearest-sample scaling.
 * rowReader is asked for source rows only as needed and fills one reused int array with packed RGB
 * pixels.
 */
package unnamed;

public abstract class LumaSampler {
    // Downsamples the image to a 48x48 grid of grey values.
    public static LumaBitmap sampleLuma(int width, int height, IntArrayFiller rowReader) {
        int size = 48;
        int[] row = new int[width];
        int[] luma = new int[(size * size)];
        int lastRow = -1;
        int y = 0;
        while (y < size) {
            // Maps the grid row to a source row by integer scaling. For a height of 100, y=47
            // reads row 97, and when the height is below 48 several grid rows share one source
            // row.
            int sourceRow = (y * height) / size;
            // Skips the read when consecutive grid rows map to the same source row, because row
            // still holds that row's pixels.
            if (sourceRow != lastRow) {
                rowReader.invoke(sourceRow, row);
                lastRow = sourceRow;
            }
            int x = 0;
            while (x < size) {
                int red = (row[((x * width) / size)] >>> 16) & 255;
                int green = (row[((x * width) / size)] >>> 8) & 255;
                int blue = row[((x * width) / size)] & 255;
                // weighted RGB sum scaled by 256
                luma[(x + (y * size))] = (((green * 150) + (blue * 29)) + (red * 77)) >> 8;
                x++;
            }
            y++;
        }
        // Passes the source width and height, not 48, together with the grid values.
        return new LumaBitmap(width, height, luma);
    }
}
