/*
 * The theme the system draws the launch splash with: the launcher activity's own theme (the
 * customization LaunchThemeHelper reads) when it is one of the app's "LaunchTheme." themes, else
 * none. Its night variant comes from the same style, so dark doesn't change the name.
 */
package unnamed;

public final class ThemeNameResolver {
    private ThemeNameResolver() {
    }

    public static String resolve(String icon, String customization, boolean dark) {
        return customization != null && customization.startsWith("LaunchTheme.") ? customization : null;
    }
}
