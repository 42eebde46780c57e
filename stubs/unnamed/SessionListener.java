/*
 * Stand-in for camera2-pipe's capture-session state listener (CameraX isn't served): the session
 * events go to its listener, and finish ends its part once the session is closed or failed.
 */
package unnamed;

public abstract class SessionListener {
    public final CaptureSessionListener events;

    protected SessionListener(CaptureSessionListener events) {
        this.events = events;
    }

    public abstract void finish();
}
