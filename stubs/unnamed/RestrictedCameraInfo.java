/*
 * Stand-in for CameraX's RestrictedCameraInfo (CameraX isn't served): a camera's info as seen through
 * a session configuration that restricts it.
 */
package unnamed;

public final class RestrictedCameraInfo implements LayerOwner {
    public final Config config;

    public RestrictedCameraInfo(Config config) {
        this.config = config;
    }
}
