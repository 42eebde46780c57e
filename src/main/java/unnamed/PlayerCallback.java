/*
 * Told by the companion voice's AudioFilePlayer how a file playback ended ("done" or "error"): reports
 * it for the utterance being played, if it is still the current one, and clears it.
 */
package unnamed;

public final class PlayerCallback {
    public final int kind;
    public final TextToSpeechPlugin plugin;

    public PlayerCallback(int kind, TextToSpeechPlugin plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    public final void onPlaybackEnded(String event) {
        plugin.mainHandler.post(() -> {
            String utteranceId = plugin.currentUtteranceId;
            if (utteranceId != null) {
                plugin.currentUtteranceId = null;
                TextToSpeechPlugin.sendEvent(plugin, event, utteranceId);
            }
        });
    }
}
