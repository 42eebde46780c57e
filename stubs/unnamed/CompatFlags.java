/*
 * Stand-in for CameraX camera2's device checks (CameraX isn't served): the devices whose streams
 * turn abnormal with a record template.
 * The device lists aren't in these files, so this host is none of them.
 */
package unnamed;

public final class CompatFlags {
    public static boolean isAffected() {
        return false;
    }
}
