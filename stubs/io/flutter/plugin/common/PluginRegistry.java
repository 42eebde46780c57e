/*
 * Stand-in for Flutter's PluginRegistry, for the listener names nested in it: the same things as the
 * unnamed listener interfaces.
 */
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface RequestPermissionsResultListener extends unnamed.RequestPermissionsResultListener {
    }
}
