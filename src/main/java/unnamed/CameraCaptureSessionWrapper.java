/*
 * Interface over a camera2 capture session that can be unwrapped and closed like an AutoCloseable.
 * Single captures, bursts and repeating requests each take a CameraCaptureCallback, may throw
 * CameraAccessException and return an Integer. Other methods expose the device, the input surface
 * and open state.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public interface CameraCaptureSessionWrapper extends Unwrappable, AutoCloseable {
    CameraDeviceWrapper getDevice();

    Surface getInputSurface();

    boolean isReprocessable();

    Integer capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException;

    /**
     * Bursts take a raw ArrayList of requests, so element types are not checked at compile time.
     */
    Integer captureBurst(ArrayList requests, CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException;

    Integer setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException;

    Integer setRepeatingBurst(ArrayList requests,
            CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException;

    boolean isOpen();

    boolean hasSurfaces(List surfaces);
}
