/*
 * Stand-in for CameraX's ReadableConfig (CameraX isn't served): something configured by an option set.
 */
package unnamed;

public interface SettingsProvider {
    OptionSet getConfig();
}
