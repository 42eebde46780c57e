/*
 * Stand-in for SafeCloseImageReaderProxy's listener lambda (CameraX isn't served): tells the listener
 * about new images with the safe reader in place of the wrapped one. kind is the merged lambda's tag.
 */
package unnamed;

public final class AvailableListenerAdapter implements ImageAvailableListener {
    public final LockedImageReader reader;
    public final ImageAvailableListener listener;

    public AvailableListenerAdapter(LockedImageReader reader, ImageAvailableListener listener, int kind) {
        this.reader = reader;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReader) {
        listener.onImageAvailable(reader);
    }
}
