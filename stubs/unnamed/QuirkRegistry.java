/*
 * Stand-in for CameraX's QuirkSettings (CameraX isn't served): which quirks are forced on or off, and
 * whether a quirk the device has is enabled by default.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class QuirkRegistry {
    public final boolean enabledWhenDeviceHasQuirk;
    public final Set<Class> forceEnabled = new HashSet<>();
    public final Set<Class> forceDisabled = new HashSet<>();

    public QuirkRegistry(boolean enabledWhenDeviceHasQuirk) {
        this.enabledWhenDeviceHasQuirk = enabledWhenDeviceHasQuirk;
    }

    public boolean shouldEnable(Class quirk, boolean deviceHasQuirk) {
        if (forceEnabled.contains(quirk)) {
            return true;
        }
        if (forceDisabled.contains(quirk)) {
            return false;
        }
        return enabledWhenDeviceHasQuirk && deviceHasQuirk;
    }
}
