/*
 * Stand-in for camera2-pipe's CameraDeviceWrapper (CameraX isn't served): the camera device a capture
 * session belongs to.
 */
package unnamed;

public interface CameraDeviceWrapper extends Unwrappable {
}
