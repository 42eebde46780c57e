/*
 * Screen's companion: reads the screen from a screen id as the phone tools hand them out, "s7" for
 * the main screen and "b3" for the background screen (a letter, then the number of the reading).
 */
package unnamed;

public final class ScreenCompanion {
    /** The screen an id names, or null for anything that is not such an id. */
    public static Screen fromId(String id) {
        if (id == null || id.length() < 2) {
            return null;
        }
        for (int i = 1; i < id.length(); i++) {
            if (!Character.isDigit(id.charAt(i))) {
                return null;
            }
        }
        switch (id.charAt(0)) {
            case 's':
                return Screen.MAIN;
            case 'b':
                return Screen.BACKGROUND;
            default:
                return null;
        }
    }
}
