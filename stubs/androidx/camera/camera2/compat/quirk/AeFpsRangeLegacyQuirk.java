/*
 * Stand-in for CameraX camera2's AeFpsRangeLegacyQuirk (CameraX isn't served): the quirk of a legacy camera, made for
 * that camera's info (TaskDispatcher 5); TaskDispatcher 0 picks its 30 fps auto-exposure range.
 */
package androidx.camera.camera2.compat.quirk;

import unnamed.CameraInfoImpl;

public final class AeFpsRangeLegacyQuirk {
    public final CameraInfoImpl cameraInfo;

    public AeFpsRangeLegacyQuirk(CameraInfoImpl cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
