/*
 * Stand-in for mobile_scanner's MobileScannerStartParameters: what a started camera reports.
 */
package unnamed;

/**
 * Holds the nine values a started camera reports as immutable boxed fields, any of which may be
 * null, with no other behavior.
 */
public final class CameraState {
    public final Long textureId;
    public final Double width;
    public final Double height;
    public final String naturalDeviceOrientation;
    public final Boolean handlesCropAndRotation;
    public final Integer sensorOrientation;
    public final Integer currentTorchState;
    public final Integer numberOfCameras;
    public final Integer cameraDirection;

    public CameraState(Long textureId, Double width, Double height, String naturalDeviceOrientation, Boolean handlesCropAndRotation,
            Integer sensorOrientation, Integer currentTorchState, Integer numberOfCameras, Integer cameraDirection) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.naturalDeviceOrientation = naturalDeviceOrientation;
        this.handlesCropAndRotation = handlesCropAndRotation;
        this.sensorOrientation = sensorOrientation;
        this.currentTorchState = currentTorchState;
        this.numberOfCameras = numberOfCameras;
        this.cameraDirection = cameraDirection;
    }
}
