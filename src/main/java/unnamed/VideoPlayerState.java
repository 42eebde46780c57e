package unnamed;

import android.media.MediaPlayer;

import io.flutter.view.TextureRegistry;

/** One open video of VideoPlayerPlugin: its player, the texture it draws into, and the open call's reply while it waits. */
public final class VideoPlayerState {
    public final TextureRegistry.SurfaceProducer surfaceProducer;

    public final MediaPlayer player;

    public boolean ready;

    public MethodResult eventSink;

    public PendingCallback timeoutCallback;

    public VideoPlayerState(TextureRegistry.SurfaceProducer surfaceProducer, MediaPlayer player) {
        this.surfaceProducer = surfaceProducer;
        this.player = player;
    }
}
