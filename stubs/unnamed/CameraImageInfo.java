/*
 * Stand-in for CameraX's ImageInfo (CameraX isn't served): the capture details of an image.
 */
package unnamed;

public interface CameraImageInfo {
}
