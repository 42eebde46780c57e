/*
 * Stand-in for CameraX's ImmutableImageInfo (CameraX isn't served): an image's tags, timestamp,
 * rotation, sensor-to-buffer transform and flash state.
 */
package unnamed;

import android.graphics.Matrix;

public final class ImageInfoImpl implements CameraImageInfo {
    public final TagBundle tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransform;
    public final int flashState;

    public ImageInfoImpl(TagBundle tagBundle, long timestamp, int rotationDegrees, Matrix sensorToBufferTransform,
            int flashState) {
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.sensorToBufferTransform = sensorToBufferTransform;
        this.flashState = flashState;
    }
}
