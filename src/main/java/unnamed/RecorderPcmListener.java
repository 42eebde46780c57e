/*
 * Gets the voice recorder's input level (0..1) and sends it to Dart as a "level" event of the session,
 * while the session is current.
 */
package unnamed;

public final class RecorderPcmListener implements LevelCallback {
    public final VoiceRecognitionPlugin plugin;
    public final long session;
    public final Completion box;
    public final long sessionId;

    public RecorderPcmListener(VoiceRecognitionPlugin plugin, long session, Completion box, long sessionId) {
        this.plugin = plugin;
        this.session = session;
        this.box = box;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object level) {
        plugin.mainHandler.post(() -> {
            if (plugin.sessionCounter == session && plugin.pcmRecorder == box.value) {
                plugin.sendEvent(sessionId, MapFactory.mapOf(new EventEntry("type", "level"), new EventEntry("level", level)));
            }
        });
        return null;
    }
}
