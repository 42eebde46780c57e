/*
 * Stand-in for CameraX's ImageProxy (CameraX isn't served): an image from the camera with its planes
 * and capture info.
 */
package unnamed;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    @Override
    void close();

    ImagePlane[] getPlanes();

    int getFormat();

    int getWidth();

    int getHeight();

    CameraImageInfo getImageInfo();
}
