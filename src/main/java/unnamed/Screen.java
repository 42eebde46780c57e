/*
 * The screen a phone step acts on: the main screen, or the background (virtual) screen.
 */
package unnamed;

public enum Screen {
    MAIN,
    BACKGROUND;

    public static final ScreenCompanion Companion = new ScreenCompanion();
}
