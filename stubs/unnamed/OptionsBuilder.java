/*
 * Stand-in for CameraX's Camera2ImplConfig.Builder (CameraX isn't served): collects capture request
 * options and builds an immutable CaptureOptions from them. kind is the merged constructor's tag.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OptionsBuilder {
    public final LinkedHashMap options = new LinkedHashMap();

    public OptionsBuilder(int kind) {
    }

    public CaptureOptions build() {
        return new CaptureOptions(new LinkedHashMap(options));
    }
}
