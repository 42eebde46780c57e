/*
 * Supplies a fixed ConfigData, given at construction, as the CameraX configuration on every
 * request.
 */
package unnamed;

public final class CameraConfigProvider implements ConfigSource {
    public final ConfigData config;

    public CameraConfigProvider(ConfigData configData) {
        this.config = configData;
    }

    @Override // unnamed.ConfigSource
    public final ConfigData getCameraXConfig() {
        return this.config;
    }
}
