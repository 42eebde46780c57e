/*
 * Stand-in for CameraX camera2's camera info (CameraX isn't served): one camera's characteristics,
 * read by key.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraInfoImpl implements CharacteristicsProvider {
    public final CameraCharacteristics characteristics;

    public CameraInfoImpl(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }
}
