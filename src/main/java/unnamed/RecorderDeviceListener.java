/*
 * Watches the voice recorder's input device: when the recording loses its input (the routed device is
 * gone), the recorder fails, as a read error would.
 */
package unnamed;

import android.media.AudioRouting;

import java.io.IOException;

public final class RecorderDeviceListener implements AudioRouting.OnRoutingChangedListener {
    public final VoiceRecognitionPlugin plugin;
    public final long session;
    public final Completion box;

    public RecorderDeviceListener(VoiceRecognitionPlugin plugin, long session, Completion box) {
        this.plugin = plugin;
        this.session = session;
        this.box = box;
    }

    @Override
    public final void onRoutingChanged(AudioRouting router) {
        Object recorder = box.value;
        if (router.getRoutedDevice() == null && recorder instanceof PcmRecorder && plugin.sessionCounter == session
                && ((PcmRecorder) recorder).recording) {
            ((PcmRecorder) recorder).fail(new IOException("the microphone went away"));
        }
    }
}
