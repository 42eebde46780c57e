/*
 * The voice recorder's link to the plugin session it was started for: tells (as the frame context)
 * whether that session is still the plugin's, and reports a recording failure to it.
 */
package unnamed;

import java.io.IOException;

public final class SessionCallback implements FrameContext {
    public final VoiceRecognitionPlugin plugin;
    public final long session;
    public final Completion box;
    public final RecognizerInfo info;
    public final long sessionId;
    public final int kind;

    public SessionCallback(VoiceRecognitionPlugin plugin, long session, Completion box, RecognizerInfo info, long sessionId, int kind) {
        this.plugin = plugin;
        this.session = session;
        this.box = box;
        this.info = info;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    /** Whether the recorder is still the plugin's current one. */
    @Override
    public final Object invoke() {
        return plugin.sessionCounter == session && plugin.pcmRecorder == box.value;
    }

    public final void onFailure(IOException error) {
        plugin.mainHandler.post(() -> {
            if (!(Boolean) invoke()) {
                return;
            }
            RecognizerDiagnostics.recognizerFailure(plugin.appContext, info, 100, "record", error);
            plugin.sendEvent(sessionId, MapFactory.mapOf(new EventEntry("type", "error"), new EventEntry("code", 100),
                    new EventEntry("message", String.valueOf(error.getMessage()))));
            plugin.cancelRecorder();
        });
    }
}
