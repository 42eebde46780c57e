/*
 * Stand-in for CameraX's CameraXConfig (CameraX isn't served): the configuration CameraX starts with.
 */
package unnamed;

public final class ConfigData {
}
