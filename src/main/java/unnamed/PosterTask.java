/*
 * Pulls and compresses the frame on the thread that runs it, then posts the outcome to
 * plugin.handler. There it cancels the pending timeout, clears posterInProgress and answers
 * through reply only while flag is still false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;

/**
 * The "poster" call's work on the plugin's executor: the video's first frame as JPEG bytes (null when it
 * has none), answered on the main thread unless the timeout (CallbackTask 16) answered first.
 */
public final class PosterTask implements Runnable {
    public final VideoPlayerPlugin plugin;
    public final String path;
    public final CallbackTask timeout;
    public final ChangeFlag flag;
    public final MethodResult reply;

    public PosterTask(VideoPlayerPlugin plugin, String path, CallbackTask timeout, ChangeFlag flag, MethodResult reply) {
        this.plugin = plugin;
        this.path = path;
        this.timeout = timeout;
        this.flag = flag;
        this.reply = reply;
    }

    @Override
    public void run() {
        byte[] poster = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The time is in microseconds, so 0 asks for a frame at the very start.
            Bitmap frame = retriever.getFrameAtTime(0L);
            if (frame != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // JPEG quality is 85 on the 0 to 100 scale.
                frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
                // The bitmap's pixels can be freed at once, because the compressed bytes already
                // sit in out.
                frame.recycle();
                poster = out.toByteArray();
            }
        } catch (Exception ignored) {
        } finally {
            try {
                // Released in finally whether or not decoding threw, and errors from release
                // itself are swallowed.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        final byte[] result = poster;
        plugin.handler.post(() -> {
            // Removing the timeout callback keeps it from running after this answer.
            plugin.handler.removeCallbacks(timeout);
            plugin.posterInProgress.set(false);
            // Checking and setting flag on the main thread means reply is answered at most once.
            if (!flag.value) {
                flag.value = true;
                reply.success(result);
            }
        });
    }
}
