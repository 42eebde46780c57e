/*
 * Stand-in for mobile_scanner's CameraError: the camera could not be opened.
 */
package unnamed;

public final class CameraException extends Exception {
}
