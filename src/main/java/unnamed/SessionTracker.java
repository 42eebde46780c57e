/*
 * The voice session shown over the app: who owns it, its playback, its recorder, the texts it shows,
 * and whether the activity it runs in has gone to the background (its state then becomes
 * "background").
 */
package unnamed;

import android.app.Activity;

public final class SessionTracker {
    public Activity foregroundActivity;
    public boolean inBackground;
    public String state;
    public SessionOwner owner;
    public PlaybackSession playback;
    public EchoCancelingRecorder recorder;
    public final OverlayTexts overlayTexts = new OverlayTexts();

    public final void enterState(String state) {
        this.state = state;
    }
}
