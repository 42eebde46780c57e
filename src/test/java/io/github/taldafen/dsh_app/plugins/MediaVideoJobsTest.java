/*
 * Tests dsh/media_video on top of Robolectric's MediaPlayer and MediaMetadataRetriever shadows.
 * open prepares a player for a local file and replies with texture id, size and duration. play,
 * seek, pause, state and close address the player by that texture id. poster returns the first
 * frame as JPEG bytes. The failure paths are a relative path, a file the decoder has no info for,
 * a prepare that never finishes within 20 s, and play while the activity is paused.
 */
package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import io.github.taldafen.dsh_app.DartSide;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** dsh/media_video: a local video opens on a texture, plays, seeks, pauses, reports its state, has a poster and closes. */
@RunWith(RobolectricTestRunner.class)
public final class MediaVideoJobsTest {
    /**
     * video() installs a static media info provider and create listener, which would otherwise
     * carry over into the next test.
     */
    @After
    public void reset() {
        ShadowMediaPlayer.resetStaticState();
    }

    /** The decoder's report for every file: 12 s long, 640x360, ready after the given delay (-1: never). */
    private static String video(int prepareDelayMs) throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), new byte[64]);
        // Every data source gets the same 12,000 ms info, whatever the path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, prepareDelayMs));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // The player's reported size comes from these shadow fields, set on each new player.
            ReflectionHelpers.setField(shadow, "videoWidth", 640);
            ReflectionHelpers.setField(shadow, "videoHeight", 360);
        });
        return file.getPath();
    }

    @Test
    public void opensPlaysSeeksAndCloses() throws Exception {
        DartSide side = new DartSide();
        String path = video(0);
        // A 4x4 frame at time 0, the frame poster reads.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // the first frame as JPEG bytes
        assertTrue(side.run("call dsh/media_video poster {\"path\":\"" + path + "\"}").startsWith("reply dsh/media_video poster: [-1,-40,"));
        // Drops the "reply ..." prefix so that only the JSON object is parsed.
        JSONObject opened = new JSONObject(side.run("call dsh/media_video open {\"path\":\"" + path + "\"}").replaceFirst("^[^{]*", ""));
        assertEquals(640, opened.getInt("width"));
        assertEquals(360, opened.getInt("height"));
        assertEquals(12000, opened.getInt("durationMs"));
        // Left open so that each call can close it with "}" or append further fields first, as
        // seek does.
        String texture = "{\"texture\":" + opened.getLong("texture");
        assertEquals("reply dsh/media_video play: null", side.run("call dsh/media_video play " + texture + "}"));
        side.run("call dsh/media_video seek " + texture + ",\"positionMs\":3000}");
        // The seek to 3000 shows in the position, and playing is still true after it.
        assertEquals("reply dsh/media_video state: {\"positionMs\":3000,\"durationMs\":12000,\"playing\":true}",
                side.run("call dsh/media_video state " + texture + "}"));
        side.run("call dsh/media_video pause " + texture + "}");
        assertTrue(side.run("call dsh/media_video state " + texture + "}").contains("\"playing\":false"));
        assertEquals("reply dsh/media_video close: null", side.run("call dsh/media_video close " + texture + "}"));
        // After close the texture id is no longer known, and calls on it fail with "closed".
        assertEquals("reply dsh/media_video state: error closed video is closed", side.run("call dsh/media_video state " + texture + "}"));
    }

    @Test
    public void refusesWhatItCannotPlay() throws Exception {
        DartSide side = new DartSide();
        // A relative path is refused before the decoder is asked.
        assertEquals("reply dsh/media_video open: error invalid a local video file is required",
                side.run("call dsh/media_video open {\"path\":\"clip.mp4\"}"));
        // a file the decoder doesn't know
        File unknown = File.createTempFile("clip", ".bin");
        // No media info is registered at this point in the test, so the player cannot open the
        // file.
        assertEquals("reply dsh/media_video open: error unsupported video unavailable",
                side.run("call dsh/media_video open {\"path\":\"" + unknown + "\"}"));
        // a decoder that never gets ready gives up after 20 s
        String path = video(-1);
        // send, not call: the reply comes only after the 20 s wait, so it is drained later.
        side.run("send dsh/media_video open {\"path\":\"" + path + "\"}");
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        // After 20 s the open gives up with a timeout error.
        assertEquals("\nreply dsh/media_video open: error timeout video unavailable", side.drain());
        // playing needs the app in front
        String texture = "{\"texture\":" + new JSONObject(side.run("call dsh/media_video open {\"path\":\"" + video(0) + "\"}").replaceFirst("^[^{]*", "")).getLong("texture") + "}";
        // Pausing the activity puts the app in the background, so play is refused while the video
        // stays open.
        side.controller.pause();
        assertEquals("reply dsh/media_video play: error background app is not in foreground", side.run("call dsh/media_video play " + texture));
    }
}
