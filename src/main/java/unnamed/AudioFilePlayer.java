/*
 * Plays one local audio file at a time for the companion voice (MediaPlayer with speech attributes);
 * tells its callback when a playback ends. A new play or stop ends the running one silently.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.File;

public final class AudioFilePlayer {
    public static final AudioAttributes DEFAULT = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANT)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build();
    public final Context context;
    public final PlayerCallback callback;
    /**
     * The player now sounding, or null; finish compares against it, so events from a player
     * already stopped or replaced are ignored.
     */
    public MediaPlayer mediaPlayer;

    public AudioFilePlayer(Context context, PlayerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final synchronized boolean play(File file) {
        // Ends any earlier playback; stop clears mediaPlayer first, so that player's listeners can
        // no longer reach the callback.
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(DEFAULT);
            player.setDataSource(file.getPath());
            player.setOnCompletionListener(mp -> finish(mp, "done"));
            player.setOnErrorListener((mp, what, extra) -> {
                finish(mp, "error");
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            return false;
        }
        mediaPlayer = player;
        return true;
    }

    public final synchronized void stop() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                // Stopping can throw IllegalStateException in some states; it is ignored so that
                // release still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
    }

    private synchronized void finish(MediaPlayer player, String event) {
        if (mediaPlayer != player) {
            return;
        }
        mediaPlayer = null;
        player.release();
        callback.onPlaybackEnded(event);
    }
}
