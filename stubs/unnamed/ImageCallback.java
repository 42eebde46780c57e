/*
 * Stand-in for CameraX's ForwardingImageProxy.OnImageCloseListener as SafeCloseImageReaderProxy holds
 * it (CameraX isn't served).
 */
package unnamed;

public interface ImageCallback {
}
