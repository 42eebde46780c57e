package unnamed;

import android.media.AudioManager;

/**
 * VideoPlayerPlugin's audio-focus listener: when the focus is lost, the main thread pauses every player,
 * if this listener is still the plugin's (CallbackTask kind 17).
 */
public final class CameraSessionRef implements AudioManager.OnAudioFocusChangeListener {
    public final VideoPlayerPlugin plugin;

    public CameraSessionRef(VideoPlayerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange < 0) {
            plugin.handler.post(new CallbackTask(plugin, this, 17));
        }
    }
}
