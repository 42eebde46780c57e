/*
 * Answers the camera permission request with code 1926 only once. It passes null to the callback
 * when the permission is granted and an error string when it is denied.
 */
package unnamed;

public final class CameraPermissionResultListener implements PermissionResultListener {
    public final PermissionCallback callback;
    public boolean handled;

    public CameraPermissionResultListener(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Once handled is set, later results return false and are left for other listeners.
        if (handled) {
            return false;
        }
        if (requestCode != 1926) {
            return false;
        }
        handled = true;
        // An empty grantResults counts as denied; 0 is PackageManager.PERMISSION_GRANTED.
        boolean granted = grantResults.length != 0 && grantResults[0] == 0;
        if (granted) {
            callback.onResult(null);
        } else {
            callback.onResult("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED");
        }
        return true;
    }
}
