/*
 * Stand-in for the CameraX camera description that CameraIdentifier's factory reads (CameraX isn't
 * served): the key whose name is the camera id, and the provider that owns the compat id.
 */
package unnamed;

public final class Options {
    public final Enum key;
    public final Object provider;

    public Options(Enum key, Object provider) {
        this.key = key;
        this.provider = provider;
    }
}
