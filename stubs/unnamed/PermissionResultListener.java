/*
 * The name some plugins give Flutter's PluginRegistry.RequestPermissionsResultListener: a thin alias
 * of the stand-in's listener, so the activity hands it permission results.
 */
package unnamed;

public interface PermissionResultListener extends RequestPermissionsResultListener {
}
