/*
 * Stand-in for camera2-pipe's per-camera session event callback (CameraX isn't served).
 */
package unnamed;

public interface SessionEvents {
    void onSessionConfigured(String cameraId);

    void onSessionConfigureFailed(String cameraId);

    void onSessionClosed(String cameraId);
}
