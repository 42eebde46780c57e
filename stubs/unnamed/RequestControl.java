/*
 * Stand-in for camera2-pipe-integration's UseCaseCameraRequestControl (CameraX isn't served): the
 * running camera session that repeating requests take their options and tags from.
 */
package unnamed;

import java.util.Map;

public interface RequestControl {
    void applyOptions(CaptureOptions options, Map<String, Object> tags);
}
