/*
 * Stand-in for CameraX camera2's TextureViewIsClosedQuirk (CameraX isn't served): named and constructed only, as one
 * entry of a camera's quirk list (TaskDispatcher 5).
 */
package androidx.camera.camera2.compat.quirk;

public final class TextureViewIsClosedQuirk {
}
