/*
 * Stand-in for camera2-pipe's extension session configuration (CameraX isn't served): the id of the
 * camera the session is for.
 */
package unnamed;

public final class ExtensionConfig {
    public final String id;

    public ExtensionConfig(String id) {
        this.id = id;
    }
}
