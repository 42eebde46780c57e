/*
 * The items the pet's radial menu can show; each has its own drawn icon.
 */
package unnamed;

public enum MenuIcon {
    ASK,
    SWITCH_HOST,
    NEW_CHAT,
    SCREENSHOT,
    STOP,
    SNOOZE,
    SETTINGS
}
