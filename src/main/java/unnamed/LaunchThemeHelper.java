/*
 * Applies the launch theme of the chosen launcher icon to the running activity, so its splash and
 * window background match the icon: the style "LaunchTheme.<Icon>" (the icon id with its first
 * letter upper-cased), when the app has one.
 */
package unnamed;

import io.github.taldafen.dsh_app.MainActivity;

public final class LaunchThemeHelper {
    private LaunchThemeHelper() {
    }

    public static void applySplashTheme(MainActivity activity) {
        String icon = LauncherIcons.resolveCurrent(null, activity.getSharedPreferences("launcher_icon", 0).getString("chosen", null));
        String name = "LaunchTheme." + Character.toUpperCase(icon.charAt(0)) + icon.substring(1);
        int theme = activity.getResources().getIdentifier(name, "style", activity.getPackageName());
        if (theme != 0) {
            activity.setTheme(theme);
        }
    }

    /** The launcher activity's theme as the manifest gives it (what the system splash uses), or null. */
    public static String loadLaunchCustomization(android.content.Context context) {
        try {
            int theme = context.getPackageManager().getActivityInfo(LauncherIcons.componentFor(context), 0).getThemeResource();
            return theme != 0 ? context.getResources().getResourceEntryName(theme) : null;
        } catch (android.content.pm.PackageManager.NameNotFoundException | android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }
}
