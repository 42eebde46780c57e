/*
 * One media save, run once the storage check allows it: an image's bytes into the gallery (kind 9), or a
 * local video file into the device's movies (kind 8). Gives back the saved item's path.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs one save chosen by kind: kind 9 passes the image bytes to the plugin, and any other kind
 * copies a video File into MediaStore. The video is inserted as a pending item, its bytes are
 * streamed in, and then it is published. Any failure deletes the inserted row and rethrows the
 * error.
 */
public final class MediaSaveTask implements Thunk {
    public final MediaSavePlugin plugin;
    public final Object source;
    public final String name;
    public final String mime;
    public final int kind;

    public MediaSaveTask(MediaSavePlugin plugin, Object source, String name, String mime, int kind) {
        this.plugin = plugin;
        this.source = source;
        this.name = name;
        this.mime = mime;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 9) {
            return plugin.saveImageToGallery(name, mime, (byte[]) source);
        }
        try {
            return saveVideo((File) source);
        } catch (IOException e) {
            // invoke cannot throw checked exceptions, so an IOException is wrapped with its
            // message kept.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    private String saveVideo(File file) throws IOException {
        ContentResolver resolver = plugin.context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "");
        // Pending keeps the item out of other apps' view until the copy is complete and IS_PENDING
        // is cleared below.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        if (uri == null) {
            throw new IOException("MediaStore refused the video");
        }
        try {
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    throw new IOException("cannot write " + uri);
                }
                byte[] buffer = new byte[64 * 1024];
                // Stops when read returns -1 at end of file (or 0); each pass writes only the n
                // bytes actually read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            ContentValues publish = new ContentValues();
            publish.put(MediaStore.MediaColumns.IS_PENDING, 0);
            if (resolver.update(uri, publish, null, null) <= 0) {
                throw new IOException("cannot publish video");
            }
        } catch (IOException | RuntimeException e) {
            // Removes the half-written pending row, so a failed save leaves no empty entry in the
            // gallery, and then rethrows the same error.
            resolver.delete(uri, null, null);
            throw e;
        }
        // The result is the Movies directory and the display name joined by Texts.concat, not the
        // content URI.
        return Texts.concat(Environment.DIRECTORY_MOVIES, "", name);
    }
}
