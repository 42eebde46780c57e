/*
 * MediaPlayer listener that finishes creating a video player once the media is prepared. It checks
 * that the prepared player still belongs to the manager's entry for its texture id. It sizes the
 * texture surface to the video, cancels the pending timeout, and answers the waiting caller with
 * the texture id, dimensions and duration.
 */
package unnamed;

import android.media.MediaPlayer;

import io.flutter.view.TextureRegistry;

public final class VideoPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
  public final VideoPlayerPlugin $manager;
  public final long $textureId;
  public final VideoPlayerState $state;
  public final TextureRegistry.SurfaceProducer $surfaceProducer;

  public VideoPlayerPreparedListener(VideoPlayerPlugin manager, long textureId, VideoPlayerState state,
      TextureRegistry.SurfaceProducer surfaceProducer) {
    this.$manager = manager;
    this.$textureId = textureId;
    this.$state = state;
    this.$surfaceProducer = surfaceProducer;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    VideoPlayerPlugin manager = $manager;
    // Identity check: if the entry for this texture id was removed or replaced, this callback is
    // stale and does nothing.
    if (manager.players.get(Long.valueOf($textureId)) != $state) {
      return;
    }
    // A video reporting zero or negative width or height cannot be rendered, so the player is
    // disposed with reason "unsupported".
    if (mediaPlayer.getVideoWidth() <= 0 || mediaPlayer.getVideoHeight() <= 0) {
      manager.disposePlayer($textureId, "unsupported");
      return;
    }
    $state.ready = true;
    int videoWidth = mediaPlayer.getVideoWidth();
    int videoHeight = mediaPlayer.getVideoHeight();
    $surfaceProducer.setSize(videoWidth, videoHeight);
    PendingCallback pendingCallback = $state.timeoutCallback;
    if (pendingCallback != null) {
      manager.handler.removeCallbacks(pendingCallback);
    }
    MethodResult pendingResult = $state.eventSink;
    // The pending result is cleared before it is answered, so the caller is replied to at most
    // once.
    $state.eventSink = null;
    if (pendingResult != null) {
      pendingResult.success(
          MapBuilder.mapOf(new KeyValue[] {new KeyValue("texture", Long.valueOf($textureId)),
              new KeyValue("width", Integer.valueOf(mediaPlayer.getVideoWidth())),
              new KeyValue("height", Integer.valueOf(mediaPlayer.getVideoHeight())),
              new KeyValue("durationMs", Integer.valueOf(mediaPlayer.getDuration()))}));
    }
  }
}
