/*
 * Stand-in for CameraX's CameraXConfig.Provider (CameraX isn't served).
 */
package unnamed;

public interface ConfigSource {
    ConfigData getCameraXConfig();
}
