/*
 * Stand-in for mobile_scanner's MobileScanner: the image analysis it is running, if any.
 */
package unnamed;

public final class BarcodeScanner {
    public Object activeRequest;
    /** Set while a frame is being analysed; cleared once it is done. */
    public boolean busy;
    /** Told the torch state when the camera reports it; null when nobody listens. */
    public TorchListener torchListener;
}
