/*
 * Sends one companion-voice event to Dart on the main thread: a call of the event's name on the
 * plugin's channel, carrying the utterance id under the same key the calls carry it, plus a message
 * and details when there are any.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SpeechEventRunnable implements Runnable {
    public final TextToSpeechPlugin plugin;
    public final String event;
    public final String utteranceId;
    public final String message;
    public final Object details;

    public SpeechEventRunnable(TextToSpeechPlugin plugin, String event, String utteranceId, String message, Object details) {
        this.plugin = plugin;
        this.event = event;
        this.utteranceId = utteranceId;
        this.message = message;
        this.details = details;
    }

    @Override
    public final void run() {
        MethodChannel channel = plugin.channel;
        if (channel == null) {
            return;
        }
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("", utteranceId);
        if (message != null) {
            args.put("message", message);
        }
        if (details != null) {
            args.put("details", details);
        }
        channel.invokeMethod(event, args);
    }
}
