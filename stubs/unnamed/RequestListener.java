/*
 * Stand-in for camera2-pipe's Request.Listener (CameraX isn't served): told when a capture request that
 * carried the listener has completed, with that request's metadata.
 */
package unnamed;

public interface RequestListener {
    void onSessionClosed(SessionConfig session, long cancelTime, CaptureContext loadCompleter);
}
