/*
 * Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener (CameraX isn't served).
 */
package unnamed;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderProxy reader);
}
