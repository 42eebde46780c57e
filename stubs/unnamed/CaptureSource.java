/*
 * Stand-in for the capture-source type of a CameraX source specification (CameraX isn't served).
 */
package unnamed;

public interface CaptureSource {
}
