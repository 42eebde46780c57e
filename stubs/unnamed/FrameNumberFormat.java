/*
 * Stand-in for camera2-pipe's FrameNumber.toString (CameraX isn't served).
 */
package unnamed;

public abstract class FrameNumberFormat {
    public static String formatFrameNumber(long value) {
        return "FrameNumber(value=" + value + ")";
    }
}
