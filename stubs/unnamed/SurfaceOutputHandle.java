/*
 * Stand-in for CameraX's SurfaceOutput (CameraX isn't served): a surface a processed stream is drawn to.
 */
package unnamed;

public interface SurfaceOutputHandle {
}
