/*
 * Watches camera availability through its CameraManager.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraMonitor {
    public final CameraManager cameraManager;

    public CameraMonitor(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
