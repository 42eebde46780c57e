/*
 * The screen tools of a phone task (screen, collect, tap, type, scroll, key, tap_xy).
 */
package unnamed;

import java.util.Map;

public final class PhoneScreenTools {
    private PhoneScreenTools() {
    }

    public static LaunchResult run(PhoneToolCall call, String tool, Map arguments) {
        throw new UnsupportedOperationException(tool);
    }
}
