/*
 * Stand-in for CameraX's default session-options unpacker (CameraX isn't served): the value a use case
 * gives when it has no session options of its own.
 */
package unnamed;

public final class ConfigValues {
    public static final ConfigValues DEFAULT = new ConfigValues();
}
