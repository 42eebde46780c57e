/*
 * Builds a camera2 InputConfiguration from input specs: an empty list is logged and yields null, a
 * single spec gives a plain width, height and format configuration, and several specs go through
 * WindowCorners as one multi-resolution configuration tagged with streamHandle.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class InputConfigurationKt {

    public static final InputConfiguration createInputConfiguration(final String streamHandle, final List<InputConfigSpec> inputConfigData) {
        if (inputConfigData.isEmpty()) {
            ErrorLogger.log("Call to create InputConfiguration but list of InputConfigData is empty.");
            return null;
        }
        if (inputConfigData.size() == 1) {
            final InputConfigSpec data = (InputConfigSpec) ListUtils.first(inputConfigData);
            return new InputConfiguration(data.width, data.height, data.format);
        }
        final ArrayList streamInfos = new ArrayList<>(CollectionCopier.sizeOrDefault(inputConfigData));
        for (final InputConfigSpec item : inputConfigData) {
            WindowCorners.noop();
            streamInfos.add(WindowCorners.createMultiResolutionStreamInfo(item.width, item.height, streamHandle));
        }
        // Only the first spec's format is used; later specs contribute just their width and
        // height.
        return WindowCorners.createInputConfiguration(((InputConfigSpec) ListUtils.first(inputConfigData)).format, streamInfos);
    }
}
