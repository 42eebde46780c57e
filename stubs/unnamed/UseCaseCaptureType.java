/*
 * Stand-in for CameraX's UseCaseConfigFactory.CaptureType (CameraX isn't served).
 */
package unnamed;

public enum UseCaseCaptureType {
    IMAGE_CAPTURE,
    PREVIEW,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE,
    STREAM_SHARING,
    METERING_REPEATING
}
