/*
 * Hears the platform recognizer of one voice session and sends its progress to Dart as events of the
 * session: "ready", "speechStart", "level", "speechEnd", "partial" and "final" (with the text), or
 * "error" (with the recognizer's code, which is also recorded). Events of a recognizer that is no
 * longer the plugin's current one are dropped.
 */
package unnamed;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

public final class SpeechListener implements RecognitionListener {
    public final VoiceRecognitionPlugin plugin;
    public final SpeechRecognizer recognizer;
    public final long sessionId;
    public final RecognizerInfo info;

    public SpeechListener(VoiceRecognitionPlugin plugin, SpeechRecognizer recognizer, long sessionId, RecognizerInfo info) {
        this.plugin = plugin;
        this.recognizer = recognizer;
        this.sessionId = sessionId;
        this.info = info;
    }

    private boolean send(EventEntry... entries) {
        if (plugin.recognizer != recognizer) {
            return false;
        }
        plugin.sendEvent(sessionId, MapFactory.mapOf(entries));
        return true;
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        send(new EventEntry("type", "ready"));
    }

    @Override
    public final void onBeginningOfSpeech() {
        send(new EventEntry("type", "speechStart"));
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
        send(new EventEntry("type", "level"), new EventEntry("level", (double) rmsdB));
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
        send(new EventEntry("type", "speechEnd"));
    }

    @Override
    public final void onError(int error) {
        if (plugin.recognizer != recognizer) {
            return;
        }
        RecognizerDiagnostics.recognizerFailure(plugin.appContext, info, error, "listen", null);
        send(new EventEntry("type", "error"), new EventEntry("code", error));
        plugin.stopRecognizer();
    }

    @Override
    public final void onResults(Bundle results) {
        if (send(new EventEntry("type", "final"), new EventEntry("text", VoiceRecognitionPlugin.extractTranscript(plugin, results)))) {
            plugin.stopRecognizer();
        }
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        send(new EventEntry("type", "partial"), new EventEntry("text", VoiceRecognitionPlugin.extractTranscript(plugin, partialResults)));
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }
}
