/*
 * Adapts an android.media.Image to ImageProxy: size, format and close go straight to the image,
 * while the planes and the image info are built once in the constructor and the same objects are
 * returned on each call.
 */
package unnamed;

import android.graphics.Matrix;
import android.media.Image;

/**
 * An implementation of {@link ImageProxy} that is backed by an Android {@link Image}.
 */
public final class MediaImageProxy implements ImageProxy {
    public final Image image;
    public final PlaneProxy[] planes;
    public final ImageInfoImpl imageInfo;

    public MediaImageProxy(Image image) {
        this.image = image;
        // A null plane array yields an empty PlaneProxy array, so getPlanes never returns null.
        Image.Plane[] planes = image.getPlanes();
        if (planes != null) {
            this.planes = new PlaneProxy[planes.length];
            for (int i = 0; i < planes.length; i++) {
                this.planes[i] = new PlaneProxy(8, planes[i]);
            }
        }

        else this.planes = new PlaneProxy[0];

        TagBundle tagBundle = TagBundle.EMPTY;
        long timestamp = image.getTimestamp();
        // The image info carries an empty tag bundle, the image timestamp, an identity matrix and
        // zero for both remaining int arguments.
        Matrix matrix = new Matrix();
        this.imageInfo = new ImageInfoImpl(
                tagBundle, timestamp, 0, matrix, 0
        );
    }

    @Override
    public Image getImage() {
        return this.image;
    }

    @Override
    public void close() {
        this.image.close();
    }

    @Override
    public ImagePlane[] getPlanes() {
        return this.planes;
    }

    @Override
    public int getFormat() {
        return this.image.getFormat();
    }

    @Override
    public int getWidth() {
        return this.image.getWidth();
    }

    @Override
    public int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public CameraImageInfo getImageInfo() {
        return this.imageInfo;
    }
}
