/*
 * Stand-in for CameraX camera2's camera metadata (CameraX isn't served): one camera's characteristic
 * by key (TaskDispatcher 0 and 5).
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public interface CharacteristicsProvider {
    Object get(CameraCharacteristics.Key key);
}
