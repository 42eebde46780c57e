package unnamed;

import android.media.MediaPlayer;

/** When the open video plays to its end, the plugin gives the audio focus back, as on pause. */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerPlugin plugin;
    public final long textureId;
    public final VideoPlayerState state;

    public VideoCompletionListener(VideoPlayerPlugin plugin, long textureId, VideoPlayerState state) {
        this.plugin = plugin;
        this.textureId = textureId;
        this.state = state;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (plugin.players.get(textureId) == state) {
            plugin.releaseAudioFocus();
        }
    }
}
