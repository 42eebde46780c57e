/*
 * Stand-in for a CameraX piece that holds a camera's info (CameraX isn't served).
 */
package unnamed;

public final class CameraHolder {
    public CameraInfoSource cameraInfo;
}
