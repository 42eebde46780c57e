/*
 * Stand-in for Flutter's SettingsChannel.ConfigurationQueue (the Flutter engine isn't served): the
 * settings messages sent to Dart and not yet acknowledged.
 */
package unnamed;

public final class ConfigurationQueue {
}
