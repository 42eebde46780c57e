/*
 * Completes video player setup once MediaPlayer reports it is prepared. It marks the player
 * prepared, sizes the Flutter surface producer to the video, and answers the pending request with
 * the texture id. If play was requested beforehand, it then hands the player to
 * playerManager.onReady. The ChangeFlag guards resultSink so success is delivered at most once,
 * even if onPrepared fires again.
 */
package unnamed;

import android.media.MediaPlayer;

import io.flutter.view.TextureRegistry$SurfaceProducer;

import java.util.Collections;
import java.util.Map;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayer videoPlayer;

    public final TextureRegistry$SurfaceProducer surfaceProducer;

    public final long textureId;

    public final PlayerManager playerManager;

    public final ChangeFlag changeFlag;

    public final ResultSink resultSink;

    public VideoPreparedListener(VideoPlayer videoPlayer, TextureRegistry$SurfaceProducer surfaceProducer, long textureId, PlayerManager playerManager, ChangeFlag changeFlag, ResultSink resultSink) {
        this.videoPlayer = videoPlayer;
        this.surfaceProducer = surfaceProducer;
        this.textureId = textureId;
        this.playerManager = playerManager;
        this.changeFlag = changeFlag;
        this.resultSink = resultSink;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoPlayer videoPlayer = this.videoPlayer;
        videoPlayer.prepared = true;
        // The surface is resized only when both dimensions are positive. A width or height of 0,
        // as MediaPlayer reports when there is no video track, leaves the producer's size
        // unchanged.
        if (mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            this.surfaceProducer.setSize(videoWidth, videoHeight);
        }
        // The reply map has one entry; for example, texture id 5 gives {texture=5}.
        Map singletonMap = Collections.singletonMap("texture", this.textureId);
        singletonMap.getClass();
        ChangeFlag changeFlag = this.changeFlag;
        if (!changeFlag.done) {
            changeFlag.done = true;
            this.resultSink.success(singletonMap);
        }
        // prepared is set to true earlier in this method, so onReady always runs on a player
        // already marked prepared.
        if (videoPlayer.pendingPlay) {
            this.playerManager.onReady(videoPlayer);
        }
    }
}
