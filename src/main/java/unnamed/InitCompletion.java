/*
 * Runs on the main thread once the companion voice's TextToSpeech has initialised: records the status,
 * hooks the utterance listener on success and answers every parked "ready" call with whether its
 * language could be set (false when initialisation failed).
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.ArrayList;

public final class InitCompletion implements Runnable {
    public final TextToSpeechPlugin plugin;
    public final int status;
    public final int kind;

    public InitCompletion(TextToSpeechPlugin plugin, int status, int kind) {
        this.plugin = plugin;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TextToSpeechPlugin plugin = this.plugin;
        plugin.initStatus = status;
        TextToSpeech tts = plugin.tts;
        if (status == TextToSpeech.SUCCESS && tts != null) {
            tts.setOnUtteranceProgressListener(plugin.utteranceListener);
        }
        ArrayList pending = new ArrayList(plugin.pendingCalls);
        plugin.pendingCalls.clear();
        for (Object item : pending) {
            EventEntry call = (EventEntry) item;
            boolean ok = tts != null && plugin.trySetLanguage(tts, (String) call.first);
            ((MethodResult) call.second).success(ok);
        }
    }
}
