/*
 * Receives the text-to-speech engine's init status and passes it to the owning plugin. It posts an
 * InitCompletion to the plugin's main handler, so the status is handled on that handler's thread
 * and not on the engine's callback thread.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TextToSpeechPlugin owner;

    public TtsInitListener(TextToSpeechPlugin textToSpeechPlugin) {
        this.owner = textToSpeechPlugin;
    }

    @Override
    public final void onInit(int i) {
        TextToSpeechPlugin textToSpeechPlugin = this.owner;
        textToSpeechPlugin.mainHandler.post(new InitCompletion(textToSpeechPlugin, i, 2));
    }
}
