/*
 * Stand-in for the camera plugin's CameraFeature base (the plugin's Java side isn't served): one feature
 * of the camera, with the camera setting it applies, if any.
 */
package unnamed;

public abstract class CameraFeature {
    /** A feature that applies no setting of its own has none. */
    public CameraSetting getCameraFeature() {
        return null;
    }
}
