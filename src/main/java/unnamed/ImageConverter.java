/*
 * Turns a shared image into a plain PNG (when it has transparency) or JPEG next to the given file, so
 * that Dart gets a format it can read; null when the image can't be decoded.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageConverter {
    private ImageConverter() {
    }

    public static File convert(ContentResolver resolver, Uri uri, File file) throws IOException {
        Bitmap bitmap;
        try (InputStream input = resolver.openInputStream(uri)) {
            bitmap = input != null ? BitmapFactory.decodeStream(input) : null;
        }
        if (bitmap == null) {
            return null;
        }
        try {
            boolean png = bitmap.hasAlpha();
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            File out = new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + (png ? ".png" : ".jpg"));
            try (FileOutputStream output = new FileOutputStream(out)) {
                if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 92, output)) {
                    out.delete();
                    return null;
                }
            }
            return out;
        } finally {
            bitmap.recycle();
        }
    }
}
