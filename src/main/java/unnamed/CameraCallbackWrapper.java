/*
 * Wraps a camera capture callback and keeps the given instance in a public field; it overrides
 * none of the capture callback methods.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraCallbackWrapper extends CameraCaptureSession.CaptureCallback {
    public final CameraCaptureSession.CaptureCallback callback;

    public CameraCallbackWrapper(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
