/*
 * Frees a voice recorder the plugin gave up on, off the main thread, and releases its session token:
 * the recorder itself (kind 5, a cancelled session) or the one in a box (kind 7, a recorder that failed
 * to open).
 */
package unnamed;

public final class RecorderReleaseTask implements Runnable {
    public final VoiceRecognitionPlugin plugin;
    public final Object recorder;
    public final int token;
    public final int kind;

    public RecorderReleaseTask(VoiceRecognitionPlugin plugin, Object recorder, int token, int kind) {
        this.plugin = plugin;
        this.recorder = recorder;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object held = kind == 7 ? ((Completion) recorder).value : recorder;
        try {
            if (held instanceof PcmRecorder) {
                ((PcmRecorder) held).stop();
            }
        } finally {
            AudioSessions.release(token);
        }
    }
}
