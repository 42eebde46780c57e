/*
 * Stand-in for CameraX camera2's UltraWideFlashCaptureUnderexposureQuirk (CameraX isn't served): named
 * only, as the type a camera's quirks are searched for.
 */
package androidx.camera.camera2.compat.quirk;

public final class UltraWideFlashCaptureUnderexposureQuirk {
    // The device models it names (TaskDispatcher 5) aren't in these files: none.
    public static final java.util.List a = java.util.Collections.emptyList();
}
