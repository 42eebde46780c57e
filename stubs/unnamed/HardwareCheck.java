/*
 * Stand-in for CameraX camera2's hardware-level check (CameraX isn't served): whether a camera reports
 * the LEGACY hardware level.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class HardwareCheck {
    public static boolean isLegacyDevice(CameraInfoImpl cameraInfo) {
        Integer level = (Integer) cameraInfo.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}
