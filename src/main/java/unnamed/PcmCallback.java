/*
 * The voice plugin's PCM sink: hands each frame to the main thread, which sends it to the voice event
 * stream if the sink and its session are still current (DispatchRunnable2 kind 16).
 */
package unnamed;

public final class PcmCallback implements CachedValue {
    public final int kind;
    public final VoiceRecognitionPlugin plugin;

    public PcmCallback(int kind, VoiceRecognitionPlugin plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final void deliver(CacheEntry sink, byte[] bytes, FrameContext context) {
        plugin.mainHandler.post(new DispatchRunnable2(sink, context, plugin, bytes, 16));
    }
}
