/*
 * Stand-in for shared_preferences' SharedPreferencesPigeonOptions (the plugin's own classes aren't served):
 * the options a Dart call sends along, here the preferences file to use (null: the app's default file).
 */
package io.flutter.plugins.sharedpreferences;

public final class SharedPreferencesPigeonOptions {
    public final String fileName;

    public SharedPreferencesPigeonOptions(String fileName) {
        this.fileName = fileName;
    }
}
