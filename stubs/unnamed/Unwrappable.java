/*
 * Stand-in for camera2-pipe's UnsafeWrapper (CameraX isn't served): a wrapper around a platform camera
 * object.
 */
package unnamed;

public interface Unwrappable {
}
