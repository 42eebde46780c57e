/*
 * Stand-in for camera2-pipe's CameraCaptureSessionWrapper.StateCallback (CameraX isn't served).
 */
package unnamed;

public interface CaptureSessionListener {
    void onConfigured(SessionWrapper session);

    void onConfigureFailed(SessionWrapper session);

    void onClosed(SessionWrapper session);
}
