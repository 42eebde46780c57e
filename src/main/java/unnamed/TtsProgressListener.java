/*
 * Reports the companion voice's utterance progress to Dart: "start", "done", "error" and "stopped",
 * each with the utterance id.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

/**
 * Forwards each callback the speech engine makes for an utterance to TextToSpeechPlugin.sendEvent,
 * pairing a fixed event name with the utterance id and keeping no state of its own.
 */
public final class TtsProgressListener extends UtteranceProgressListener {
    public final TextToSpeechPlugin plugin;

    public TtsProgressListener(TextToSpeechPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void onStart(String utteranceId) {
        TextToSpeechPlugin.sendEvent(plugin, "start", utteranceId);
    }

    @Override
    public final void onDone(String utteranceId) {
        TextToSpeechPlugin.sendEvent(plugin, "done", utteranceId);
    }

    @Override
    public final void onError(String utteranceId) {
        TextToSpeechPlugin.sendEvent(plugin, "error", utteranceId);
    }

    /**
     * The interrupted flag is dropped, so Dart gets the same "stopped" event whether or not the
     * utterance was cut off.
     */
    @Override
    public final void onStop(String utteranceId, boolean interrupted) {
        TextToSpeechPlugin.sendEvent(plugin, "stopped", utteranceId);
    }
}
