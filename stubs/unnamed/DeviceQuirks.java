/*
 * Stand-in for CameraX camera2's DeviceQuirks (CameraX isn't served): the quirks that apply to this
 * device, found by type. The quirks here each name a handful of phone models; none of them is this
 * host, so it holds none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DeviceQuirks {
    public static final DeviceQuirks INSTANCE = new DeviceQuirks();

    public final List<Object> quirks = new ArrayList<>();

    public static DeviceQuirks getInstance() {
        return INSTANCE;
    }

    public Object get(Class type) {
        for (Object quirk : quirks) {
            if (quirk.getClass() == type) {
                return quirk;
            }
        }
        return null;
    }
}
