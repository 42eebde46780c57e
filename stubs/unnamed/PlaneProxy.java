/*
 * Stand-in for CameraX's AndroidImageProxy.PlaneProxy (CameraX isn't served): one plane of a platform
 * image. kind is the merged constructor's tag.
 */
package unnamed;

import android.media.Image;

public final class PlaneProxy implements ImagePlane {
    public final Image.Plane plane;

    public PlaneProxy(int kind, Image.Plane plane) {
        this.plane = plane;
    }
}
