/*
 * Stand-in for CameraX's CameraInfoInternal (CameraX isn't served): what is known about a camera.
 */
package unnamed;

public interface LayerOwner {
}
