/*
 * Stand-in for CameraX's TargetConfig option keys (CameraX isn't served).
 */
package unnamed;

public interface TargetSettings {
    String TARGET_NAME = "camerax.core.target.name";
}
