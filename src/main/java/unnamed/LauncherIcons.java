/*
 * The launcher icons the app can switch between, by id; "mist" is the default. The choice is kept
 * in the "launcher_icon" preferences under "chosen".
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LauncherIcons {
    public static final List icons = Collections.singletonList("mist");

    private LauncherIcons() {
    }

    /**
     * The icon in use: the chosen one when it is a known icon, else the default. enabledState gives
     * the enabled state of a component of this package, by class name.
     */
    public static String resolveCurrent(Function1 enabledState, String chosen) {
        return chosen != null && icons.contains(chosen) ? chosen : (String) icons.get(0);
    }

    /** The icon masks the chosen icon can be drawn with; this build ships none. */
    public static List availableMasks() {
        return Collections.emptyList();
    }

    /** The launcher component of the icon in use; this build's one icon is MainActivity's. */
    public static android.content.ComponentName componentFor(android.content.Context context) {
        return new android.content.ComponentName(context, io.github.taldafen.dsh_app.MainActivity.class);
    }
}
