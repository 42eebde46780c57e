/*
 * Stand-in for CameraX camera2's stream configuration map wrapper (CameraX isn't served): the output
 * sizes a camera offers for an image format.
 */
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

public final class StreamConfigMap {
    public final StreamConfigurationMap map;

    public StreamConfigMap(StreamConfigurationMap map) {
        this.map = map;
    }

    public Size[] getOutputSizes(int format) {
        return map == null ? null : map.getOutputSizes(format);
    }
}
