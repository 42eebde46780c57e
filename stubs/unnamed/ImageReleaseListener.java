/*
 * Stand-in for SafeCloseImageReaderProxy's image-close listener (CameraX isn't served): when an image
 * it handed out is closed, one fewer is open, and a reader waiting to close does so once none is.
 * kind is the merged lambda's tag.
 */
package unnamed;

public final class ImageReleaseListener {
    public final LockedImageReader reader;

    public ImageReleaseListener(int kind, LockedImageReader reader) {
        this.reader = reader;
    }

    public void onImageClose(ImageProxy image) {
        LockedImageReader reader = this.reader;
        synchronized (reader.lock) {
            reader.openCount--;
            if (reader.closing && reader.openCount == 0) {
                reader.close();
            }
        }
    }
}
