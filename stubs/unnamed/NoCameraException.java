/*
 * Stand-in for mobile_scanner's NoCamera: the device has no camera to scan with.
 */
package unnamed;

public final class NoCameraException extends Exception {
}
