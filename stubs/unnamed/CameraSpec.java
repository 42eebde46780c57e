/*
 * Stand-in for the camera part of a CameraX source specification (CameraX isn't served).
 */
package unnamed;

public interface CameraSpec {
}
