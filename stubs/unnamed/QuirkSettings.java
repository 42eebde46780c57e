/*
 * Stand-in for CameraX's Quirks (CameraX isn't served): the quirks found for one camera, in the order
 * they were tested.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class QuirkSettings {
    public final List quirks;

    public QuirkSettings(List quirks) {
        this.quirks = new ArrayList(quirks);
    }

    public static String describe(QuirkSettings settings) {
        List<String> names = new ArrayList<>();
        for (Object quirk : settings.quirks) {
            names.add(quirk.getClass().getSimpleName());
        }
        return String.join(" | ", names);
    }
}
