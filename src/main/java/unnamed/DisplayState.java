/*
 * Where a background display stands: none yet, created, showing a task's app, or released.
 */
package unnamed;

public enum DisplayState {
    NONE,
    CREATED,
    SHOWING,
    RELEASED
}
