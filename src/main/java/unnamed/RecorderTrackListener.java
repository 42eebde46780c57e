/*
 * Told by the voice recorder that the time limit was reached: sends a "limit" event of the session to
 * Dart, while the session is current (Dart then stops the recorder and gets the recording).
 */
package unnamed;

public final class RecorderTrackListener implements Function0 {
    public final VoiceRecognitionPlugin plugin;
    public final long session;
    public final Completion box;
    public final long sessionId;

    public RecorderTrackListener(VoiceRecognitionPlugin plugin, long session, Completion box, long sessionId) {
        this.plugin = plugin;
        this.session = session;
        this.box = box;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke() {
        plugin.mainHandler.post(() -> {
            if (plugin.sessionCounter == session && plugin.pcmRecorder == box.value) {
                plugin.sendEvent(sessionId, MapFactory.mapOf(new EventEntry("type", "limit")));
            }
        });
        return null;
    }
}
