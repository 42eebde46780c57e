/*
 * Decodes background previews for the capsule off the main thread and hands each result to
 * onLoaded; the token drops results of loads made for an older generation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class PreviewLoader {
    public final Function1 onLoaded;
    public final LoadToken token = new LoadToken();
    public ExecutorService executor;

    public PreviewLoader(Function1 onLoaded) {
        this.onLoaded = onLoaded;
    }

    /**
     * Decodes the waiting frame (token.pending, JPEG/PNG bytes) on the loader's own thread and hands
     * the bitmap to onLoaded, unless the generation changed meanwhile. A frame that arrives while
     * another waits replaces it, so only the newest is decoded.
     */
    public final void flushPendingData() {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        LoadToken token = this.token;
        long generation = token.generation;
        this.executor.execute(() -> {
            byte[] bytes = null;
            synchronized (token) {
                if (token.generation == generation) {
                    bytes = (byte[]) token.pending;
                    token.pending = null;
                }
            }
            if (bytes == null) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null && token.generation == generation) {
                this.onLoaded.invoke(bitmap);
            }
        });
    }
}
