/*
 * Stand-in for CameraX's SingleCloseImageProxy (CameraX isn't served): forwards to the wrapped image,
 * closes it once, and then tells its release listener.
 */
package unnamed;

import android.media.Image;

/**
 * Closes the wrapped image only once, like CameraX's SingleCloseImageProxy, but holds a single
 * release listener that setReleaseListener replaces. CameraX's ForwardingImageProxy keeps a set of
 * close listeners, adds to it through addOnImageCloseListener, and tells each of them.
 */
public final class ImageProxyImpl implements ImageProxy {
    public final ImageProxy image;
    public ImageReleaseListener releaseListener;
    public boolean closed;

    public ImageProxyImpl(ImageProxy image) {
        this.image = image;
    }

    public void setReleaseListener(ImageReleaseListener listener) {
        this.releaseListener = listener;
    }

    @Override
    public Image getImage() {
        return image.getImage();
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        image.close();
        ImageReleaseListener listener = this.releaseListener;
        if (listener != null) {
            listener.onImageClose(this);
        }
    }

    @Override
    public ImagePlane[] getPlanes() {
        return image.getPlanes();
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public CameraImageInfo getImageInfo() {
        return image.getImageInfo();
    }
}
