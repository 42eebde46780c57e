/*
 * The availability callback of a CameraMonitor; DispatchingCallable kinds 8 and 9 unregister it.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public class CameraMonitorCallback extends CameraManager.AvailabilityCallback {
}
