/*
 * Stand-in for CameraX's ImageProxy.PlaneProxy interface (CameraX isn't served): one plane of an image.
 */
package unnamed;

public interface ImagePlane {
}
