package unnamed;

import android.media.MediaPlayer;

import io.flutter.view.TextureRegistry;

/** Keeps the texture the size of the video while the player is still the one open under its id. */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final VideoPlayerPlugin plugin;
    public final long textureId;
    public final VideoPlayerState state;
    public final TextureRegistry.SurfaceProducer surfaceProducer;

    public VideoSizeListener(VideoPlayerPlugin plugin, long textureId, VideoPlayerState state,
            TextureRegistry.SurfaceProducer surfaceProducer) {
        this.plugin = plugin;
        this.textureId = textureId;
        this.state = state;
        this.surfaceProducer = surfaceProducer;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        if (plugin.players.get(textureId) == state && width > 0 && height > 0) {
            surfaceProducer.setSize(width, height);
        }
    }
}
