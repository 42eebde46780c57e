/*
 * Stand-in for CameraX camera2's device checks (CameraX isn't served): the form factors whose cameras have the
 * quirk. The device lists aren't in these files, so this host is none of them.
 */
package unnamed;

public final class DeviceClass {
    public static boolean isTablet() {
        return false;
    }

    public static boolean isWearable() {
        return false;
    }

    public static boolean isTelevision() {
        return false;
    }

    public static boolean isAutomotive() {
        return false;
    }
}
