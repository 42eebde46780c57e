/*
 * Stand-in for mobile_scanner's MobileScanner: the image analysis it is running, if any.
 */
package unnamed;

public final class BarcodeScanner {
    public Object activeRequest;
}
