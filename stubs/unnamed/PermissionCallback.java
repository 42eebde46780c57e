/*
 * Stand-in for mobile_scanner's MobileScannerPermissions.ResultCallback (the plugin's Java side isn't
 * served): told the outcome of the camera permission request, null when granted, else an error code.
 */
package unnamed;

public interface PermissionCallback {
    void onResult(String errorCode);
}
