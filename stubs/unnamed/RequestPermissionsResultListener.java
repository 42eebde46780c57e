/*
 * Stand-in for Flutter's PluginRegistry.RequestPermissionsResultListener: told of the activity's
 * permission results; true when it handled the request code.
 */
package unnamed;

public interface RequestPermissionsResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
