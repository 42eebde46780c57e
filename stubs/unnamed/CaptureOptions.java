/*
 * Stand-in for CameraX's Camera2ImplConfig (CameraX isn't served): a fixed set of capture request
 * options.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class CaptureOptions {
    public final Map options;

    public CaptureOptions(Map options) {
        this.options = Collections.unmodifiableMap(options);
    }
}
