/*
 * Stand-in for camera2-pipe's handle of the camera device a session belongs to (CameraX isn't served).
 */
package unnamed;

public interface SessionHandle {
}
