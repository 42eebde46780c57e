/*
 * Stand-in for CameraX camera2's CameraCharacteristicsCompat (CameraX isn't served): one value of a
 * camera's characteristics.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public interface CharacteristicsReader {
    Object get(CameraCharacteristics.Key key);
}
