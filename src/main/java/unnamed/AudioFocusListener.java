/*
 * When audio focus is lost, either transiently (-2) or permanently (-1), posts a kind-0 task for
 * the owning player to its handler; every other focus change is ignored.
 */
package unnamed;

import android.media.AudioManager;

import java.util.Set;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioPlayer owner;

    public AudioFocusListener(AudioPlayer audioPlayer) {
        this.owner = audioPlayer;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        Set set = AudioPlayer.instances;
        if (i == -2 || i == -1) {
            AudioPlayer audioPlayer = this.owner;
            audioPlayer.handler.post(new TaskRunnable(0, audioPlayer));
        }
    }
}
