/*
 * Stand-in for CameraX's compat camera id (CameraX isn't served): the extra part of a CameraIdentifier.
 */
package unnamed;

public final class CompatCameraId {
}
