/*
 * Stand-in for CameraX camera2's device checks (CameraX isn't served): the devices whose cameras fail video snapshots.
 * The device lists aren't in these files, so this host is none of them.
 */
package unnamed;

public final class DeviceChecks {
    public static boolean isKnownProblemDevice() {
        return false;
    }
}
