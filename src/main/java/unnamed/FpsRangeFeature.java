/*
 * Camera feature holding a fixed 30-to-30 fps Range constant; getCameraFeature supplies no camera
 * setting and returns null.
 */
package unnamed;

import android.util.Range;

public final class FpsRangeFeature extends CameraFeature {
    public static final Range FPS_RANGE;

    static {
        Integer fps = 30;
        // Minimum and maximum are the same value, which pins the range to one rate.
        FPS_RANGE = new Range<>(fps, fps);
    }

    @Override
    public final CameraSetting getCameraFeature() {
        return null;
    }

    @Override
    public final String toString() {
        return "FpsRangeFeature(minFps=0, maxFps=0)";
    }
}
