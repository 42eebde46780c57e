/*
 * A camera availability callback the app registers with the CameraManager; DispatchingCallable
 * kind 7 unregisters it.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
}
