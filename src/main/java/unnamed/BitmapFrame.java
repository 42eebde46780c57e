/*
 * Pairs a bitmap with an integer rotation; both fields are fixed once constructed.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapFrame {
    public final Bitmap bitmap;
    public final int rotation;

    public BitmapFrame(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
