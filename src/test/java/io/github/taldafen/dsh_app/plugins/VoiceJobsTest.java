package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import io.github.taldafen.dsh_app.DartSide;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** dsh/voice: the microphone permission, the platform recognizer, the PCM recorder and its stream. */
@RunWith(RobolectricTestRunner.class)
public final class VoiceJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Bundle results(String text) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        return bundle;
    }

    @Test
    public void permissionIsAskedAndGranted() throws Exception {
        DartSide side = new DartSide();
        assertEquals("reply dsh/voice permission: denied", side.run("call dsh/voice permission"));
        assertEquals("sent dsh/voice requestPermission\nactivity started: android.content.pm.action.REQUEST_PERMISSIONS",
                side.run("send dsh/voice requestPermission"));
        assertEquals("permission grant [android.permission.RECORD_AUDIO]\nreply dsh/voice requestPermission: granted",
                side.run("permission grant"));
        assertEquals("reply dsh/voice permission: granted", side.run("call dsh/voice permission"));
    }

    @Test
    public void aRefusalIsDeniedOrBlockedAndOneRequestAtATime() throws Exception {
        DartSide side = new DartSide();
        side.run("send dsh/voice requestPermission");
        assertEquals("reply dsh/voice requestPermission: error busy a permission request is open",
                side.run("call dsh/voice requestPermission"));
        // the system would ask again: denied
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        assertTrue(side.run("permission deny").endsWith("reply dsh/voice requestPermission: denied"));
        // asked again, "don't ask again": blocked
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        side.run("send dsh/voice requestPermission");
        assertTrue(side.run("permission deny").endsWith("reply dsh/voice requestPermission: blocked"));
        // without the permission neither the recognizer nor the recorder starts
        assertEquals("reply dsh/voice startRecognizer: error permission microphone permission required {\"code\":9}",
                side.run("call dsh/voice startRecognizer"));
        assertEquals("reply dsh/voice startRecorder: error permission microphone permission required {\"code\":9}",
                side.run("call dsh/voice startRecorder"));
    }

    @Test
    public void recognizerResultsReachTheEventStream() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DartSide side = new DartSide();
        side.run("listen dsh/voice/events");
        assertEquals("reply dsh/voice startRecognizer: null", side.run("call dsh/voice startRecognizer {\"language\": \"de-DE\", \"sessionId\": 3}"));
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("de-DE", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        recognizer.triggerOnPartialResults(results("hal"));
        recognizer.triggerOnResults(results(" hallo "));
        assertEquals("\nevent dsh/voice/events: {\"type\":\"partial\",\"text\":\"hal\",\"sessionId\":3}"
                + "\nevent dsh/voice/events: {\"type\":\"final\",\"text\":\"hallo\",\"sessionId\":3}", side.next(1000));
        // the session is over: a late result of that recognizer is dropped
        recognizer.triggerOnResults(results("late"));
        assertEquals("", side.next(50));
        assertEquals("reply dsh/voice stop: null", side.run("call dsh/voice stop"));
    }

    @Test
    public void recognizerErrorsReachDartAndRepeatedOnesMarkTheSystemUnreliable() throws Exception {
        DartSide side = new DartSide();
        side.run("listen dsh/voice/events");
        for (int i = 0; i < 3; i++) {
            side.run("call dsh/voice startRecognizer"); // a missing permission doesn't count
        }
        assertTrue(side.run("call dsh/voice capabilities").contains("\"systemUnreliable\":false"));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        for (int i = 0; i < 3; i++) {
            side.run("call dsh/voice startRecognizer {\"sessionId\": 8}");
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_SERVER);
            assertEquals("\nevent dsh/voice/events: {\"type\":\"error\",\"code\":4,\"sessionId\":8}", side.next(1000));
        }
        assertTrue(side.run("call dsh/voice capabilities").contains("\"systemUnreliable\":true"));
    }

    @Test
    public void recorderRecordsPcmUntilItsLimitAndStopSavesIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DartSide side = new DartSide();
        side.run("listen dsh/voice/events");
        String events = side.run("call dsh/voice startRecorder {\"maxSeconds\": 1, \"sessionId\": 4}");
        assertTrue(events, events.startsWith("reply dsh/voice startRecorder: null"));
        for (int i = 0; i < 10 && !events.contains("\"type\":\"limit\""); i++) {
            events += side.next(1000);
        }
        assertTrue(events, events.contains("event dsh/voice/events: {\"type\":\"level\",\"level\":0,\"sessionId\":4}"));
        String stop = side.run("call dsh/voice stop");
        assertTrue(stop, stop.endsWith(",\"sampleRate\":48000,\"durationMs\":1000}"));
        File wav = new File(stop.replaceAll(".*\"path\":\"([^\"]*)\".*", "$1").replace("\\/", "/"));
        assertEquals(44 + 96000, wav.length());
        assertEquals("RIFF", new String(Files.readAllBytes(wav.toPath()), 0, 4, "US-ASCII"));
    }

    @Test
    public void streamingPcmHandsDictationFramesToDart() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DartSide side = new DartSide();
        side.run("listen dsh/voice/events");
        assertEquals("reply dsh/voice streamingPcm: error pcm-source invalid PCM source",
                side.run("call dsh/voice streamingPcm {\"source\": \"radio\", \"pcmSession\": 5}"));
        assertEquals("reply dsh/voice streamingPcm: null", side.run("call dsh/voice streamingPcm {\"source\": \"dictation\", \"pcmSession\": 5}"));
        String events = side.run("call dsh/voice startRecorder {\"maxSeconds\": 1, \"sessionId\": 6}");
        for (int i = 0; i < 10 && !events.contains("\"type\":\"pcm\""); i++) {
            events += side.next(1000);
        }
        assertTrue(events, events.contains("{\"type\":\"pcm\",\"bytes\":"));
        assertTrue(events, events.contains("\"rate\":16000,\"source\":\"dictation\",\"pcmSession\":5}"));
        assertEquals("reply dsh/voice cancel: null", side.run("call dsh/voice cancel"));
    }

    @Test
    public void capabilitiesModelAndSettings() throws Exception {
        DartSide side = new DartSide();
        assertEquals("reply dsh/voice capabilities: {\"recognizer\":false,\"recorder\":true,\"systemUnreliable\":false,\"environmentId\":\"null@null\\/35\"}",
                side.run("call dsh/voice capabilities"));
        // the voice model isn't bundled here: nothing to extract
        assertEquals("reply dsh/voice bundledSenseVoicePresent: false", side.run("call dsh/voice bundledSenseVoicePresent"));
        assertEquals("reply dsh/voice extractBundledSenseVoice: false",
                side.run("call dsh/voice extractBundledSenseVoice {\"dir\": \"" + app.getFilesDir() + "/sv\"}"));
        assertEquals("reply dsh/voice extractBundledSenseVoice: error invalid-args dir is required",
                side.run("call dsh/voice extractBundledSenseVoice {\"dir\": \" \"}"));
        assertEquals("reply dsh/voice openSettings: true\nactivity started: android.settings.APPLICATION_DETAILS_SETTINGS package:io.github.taldafen.dsh_app",
                side.run("call dsh/voice openSettings"));
    }
}
