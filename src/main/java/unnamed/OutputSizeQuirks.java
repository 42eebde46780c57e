/*
 * Holds a camera description together with the excluded-size and extra-output-size quirks taken
 * from the shared DeviceQuirks instance.
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.compat.quirk.ExtraSupportedOutputSizeQuirk;

/**
 * The output size quirks of a particular camera device.
 */
public final class OutputSizeQuirks {
    public final CameraDescription cameraInfo;
    public final ExcludedSupportedSizesQuirk excludedSizesQuirk;
    public final ExtraSupportedOutputSizeQuirk extraOutputSizeQuirk;

    public OutputSizeQuirks(CameraDescription cameraInfo) {
        this.cameraInfo = cameraInfo;

        // Both quirks are fetched once, at construction, and cast to their types; the lookup does
        // not use cameraInfo.
        this.excludedSizesQuirk = (ExcludedSupportedSizesQuirk) DeviceQuirks.getInstance().get(ExcludedSupportedSizesQuirk.class);
        this.extraOutputSizeQuirk = (ExtraSupportedOutputSizeQuirk) DeviceQuirks.getInstance().get(ExtraSupportedOutputSizeQuirk.class);
    }

}
