/*
 * Wraps an ImageReaderProxy so that every call to it runs under one lock and the reader can be
 * closed lazily. Each acquired image is wrapped in an ImageProxyImpl that carries a shared release
 * listener, and is counted in openCount. closeWhenUnused marks the reader as closing and closes it
 * at once only when that count is zero. close releases the surface captured at construction and
 * then closes the delegate.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

public final class LockedImageReader implements ImageReaderProxy {
    public ImageCallback imageCallback;
    public final ImageReaderProxy delegate;
    public final Surface surface;
    /**
     * Guards openCount, closing and every delegate call, so acquires cannot interleave with close
     * or closeWhenUnused.
     */
    public final Object lock = new Object();
    /**
     * Counts the images handed out by the acquire methods; each non-null acquire raises it by one.
     */
    public int openCount = 0;
    public boolean closing = false;
    /**
     * One listener instance, built with this reader, is attached to every wrapped image.
     */
    public final ImageReleaseListener releaseListener = new ImageReleaseListener(1, this);

    public LockedImageReader(ImageReaderProxy imageReaderProxy) {
        this.delegate = imageReaderProxy;
        // The surface is read once here; close releases this captured surface, not whatever
        // getSurface returns later.
        this.surface = imageReaderProxy.getSurface();
    }

    // Closes now if no image is open, otherwise once the last one is released.
    public final void closeWhenUnused() {
        synchronized (this.lock) {
            this.closing = true;
            // Free buffers are dropped at once, even while images remain open.
            this.delegate.discardFreeBuffers();
            if (this.openCount == 0) {
                close();
            }
        }
    }

    @Override // unnamed.ImageReaderProxy
    public ImageProxy acquireLatestImage() {
        synchronized (this.lock) {
            ImageProxy rawImageAcquireLatestImage = this.delegate.acquireLatestImage();
            ImageProxyImpl imageProxyImpl = null;
            // A null from the delegate is returned unchanged and leaves the count as it was.
            if (rawImageAcquireLatestImage != null) {
                this.openCount++;
                imageProxyImpl = new ImageProxyImpl(rawImageAcquireLatestImage);
                imageProxyImpl.setReleaseListener(this.releaseListener);
            }
            return imageProxyImpl;
        }
    }

    @Override // unnamed.ImageReaderProxy
    public ImageProxy acquireNextImage() {
        synchronized (this.lock) {
            ImageProxy rawImageAcquireNextImage = this.delegate.acquireNextImage();
            ImageProxyImpl imageProxyImpl = null;
            if (rawImageAcquireNextImage != null) {
                this.openCount++;
                imageProxyImpl = new ImageProxyImpl(rawImageAcquireNextImage);
                imageProxyImpl.setReleaseListener(this.releaseListener);
            }
            return imageProxyImpl;
        }
    }

    @Override // unnamed.ImageReaderProxy
    public void close() {
        synchronized (this.lock) {
            Surface surface = this.surface;
            if (surface != null) {
                surface.release();
            }
            this.delegate.close();
        }
    }

    @Override // unnamed.ImageReaderProxy
    public void discardFreeBuffers() {
        synchronized (this.lock) {
            this.delegate.discardFreeBuffers();
        }
    }

    @Override // unnamed.ImageReaderProxy
    public int getHeight() {
        int height;
        synchronized (this.lock) {
            height = this.delegate.getHeight();
        }
        return height;
    }

    @Override // unnamed.ImageReaderProxy
    public int getImageFormat() {
        int imageFormat;
        synchronized (this.lock) {
            imageFormat = this.delegate.getImageFormat();
        }
        return imageFormat;
    }

    @Override // unnamed.ImageReaderProxy
    public int getMaxImages() {
        int maxImages;
        synchronized (this.lock) {
            maxImages = this.delegate.getMaxImages();
        }
        return maxImages;
    }

    @Override // unnamed.ImageReaderProxy
    public Surface getSurface() {
        Surface surface;
        synchronized (this.lock) {
            surface = this.delegate.getSurface();
        }
        return surface;
    }

    @Override // unnamed.ImageReaderProxy
    public int getWidth() {
        int width;
        synchronized (this.lock) {
            width = this.delegate.getWidth();
        }
        return width;
    }

    @Override // unnamed.ImageReaderProxy
    public void setOnImageAvailableListener(final ImageAvailableListener dispatcher, Executor executor) {
        synchronized (this.lock) {
            // The caller's listener is wrapped in an adapter built with this reader before it
            // reaches the delegate with the given executor.
            this.delegate.setOnImageAvailableListener(new AvailableListenerAdapter(this, dispatcher, 5), executor);
        }
    }
}
