package unnamed;

import android.media.MediaPlayer;

/** A player error closes the video; an open call still waiting is answered "unsupported". */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayerPlugin plugin;
    public final long textureId;

    public VideoErrorListener(VideoPlayerPlugin plugin, long textureId) {
        this.plugin = plugin;
        this.textureId = textureId;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        plugin.disposePlayer(textureId, "unsupported");
        return true;
    }
}
