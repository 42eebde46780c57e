/*
 * Stand-in for CameraX camera2's ExcludedSupportedSizesQuirk (CameraX isn't served): named and
 * constructed only.
 */
package androidx.camera.camera2.compat.quirk;

public final class ExcludedSupportedSizesQuirk {
}
