/*
 * Where phone control's accessibility service stands: off in the system settings, switched on but
 * not (yet) connected, or connected.
 */
package unnamed;

public enum AccessibilityState {
    OFF,
    ENABLED,
    CONNECTED
}
