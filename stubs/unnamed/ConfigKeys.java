/*
 * Stand-in for camera2-pipe-integration's metadata keys (CameraX isn't served).
 */
package unnamed;

public abstract class ConfigKeys {
    /** The key under which a request carries CameraX's TagBundle. */
    public static final Object TAG_BUNDLE = "camerax.tag_bundle";
}
