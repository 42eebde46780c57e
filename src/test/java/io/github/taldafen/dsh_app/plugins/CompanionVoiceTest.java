/*
 * Tests the dsh/companion_voice channel, with the text-to-speech engine and MediaPlayer simulated
 * by Robolectric. "ready" holds its reply until the engine reports that it has initialised. speak
 * and play reply at once and then report start, done or stopped back to Dart, keyed by the
 * utterance id sent under the empty key. A new play stops the running one, and a stopped playback
 * never reports done.
 */
package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import io.github.taldafen.dsh_app.DartSide;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/** dsh/companion_voice: ready waits for the engine, speak and play report their progress to Dart. */
@RunWith(RobolectricTestRunner.class)
public final class CompanionVoiceTest {
    @Test
    public void readySpeakPlayAndStop() throws Exception {
        DartSide side = new DartSide();
        side.run("handle dsh/companion_voice");
        // Without this the shadow engine reports en-US as unavailable, and ready could not
        // succeed.
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("en-US"));
        // ready sends no reply yet; it waits for the engine.
        assertEquals("sent dsh/companion_voice ready", side.run("send dsh/companion_voice ready {\"language\": \"en-US\"}"));
        // tts-init 0 completes engine initialisation with status 0 (SUCCESS), and only then does
        // the pending ready reply true.
        assertEquals("tts initialised 0\nreply dsh/companion_voice ready: true", side.run("tts-init 0"));

        // The speak reply comes first, then start and done, each echoing the id "u1" under the
        // empty key.
        assertEquals("reply dsh/companion_voice speak: true\n"
                        + "called dsh/companion_voice start: {\"\":\"u1\"}\n"
                        + "called dsh/companion_voice done: {\"\":\"u1\"}",
                side.run("call dsh/companion_voice speak {\"\": \"u1\", \"text\": \"hi\", \"flush\": true}"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("hi", shadowOf(tts).getLastSpokenText());
        // flush:true maps to QUEUE_FLUSH.
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());

        File clip = File.createTempFile("clip", ".wav");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        // Gives the shadow player a 500 ms clip that is ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        assertEquals("reply dsh/companion_voice play: true",
                side.run("call dsh/companion_voice play {\"\": \"u2\", \"path\": \"" + clip.getPath() + "\"}"));
        // 600 ms is past the clip's 500 ms end, so completion fires and done reaches Dart.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("\ncalled dsh/companion_voice done: {\"\":\"u2\"}", side.drain());
        clip.delete();
    }

    @Test
    public void playRefusesMissingFilesAndStopsTheRunningOne() throws Exception {
        DartSide side = new DartSide();
        side.run("handle dsh/companion_voice");
        // A path with no file is refused with false and nothing is played.
        assertEquals("reply dsh/companion_voice play: false",
                side.run("call dsh/companion_voice play {\"\": \"u1\", \"path\": \"/nonexistent.wav\"}"));
        // speak before the engine is ready says false
        assertEquals("reply dsh/companion_voice speak: false",
                side.run("call dsh/companion_voice speak {\"\": \"u1\", \"text\": \"hi\"}"));
        File clip = File.createTempFile("clip", ".wav");
        // A 5 s clip, so the first playback is still running when the second starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        side.run("call dsh/companion_voice play {\"\": \"u2\", \"path\": \"" + clip.getPath() + "\"}");
        String second = side.run("call dsh/companion_voice play {\"\": \"u3\", \"path\": \"" + clip.getPath() + "\"}");
        // Starting u3 stops u2 first, and u2 is reported as stopped.
        assertTrue(second, second.contains("called dsh/companion_voice stopped: {\"\":\"u2\"}"));
        assertEquals("reply dsh/companion_voice stop: null", side.run("call dsh/companion_voice stop"));
        // Running past the 5 s length yields nothing, so neither stopped playback reports done.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("", side.drain());
        clip.delete();
    }
}
