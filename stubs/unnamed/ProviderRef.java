/*
 * Stand-in for the CameraX provider that owns a compat camera id (CameraX isn't served).
 */
package unnamed;

public final class ProviderRef {
    public final CompatCameraId owner;

    public ProviderRef(CompatCameraId owner) {
        this.owner = owner;
    }
}
