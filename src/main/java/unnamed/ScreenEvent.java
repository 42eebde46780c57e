/*
 * A change of the screen that phone control reacts to.
 */
package unnamed;

public enum ScreenEvent {
    SCREEN_OFF
}
