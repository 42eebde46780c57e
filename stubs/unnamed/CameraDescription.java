/*
 * Stand-in for CameraX's CameraInfo as the camera2 quirks read it (CameraX isn't served).
 */
package unnamed;

public interface CameraDescription {
}
