/*
 * Stand-in for camera2-pipe's RequestMetadata (CameraX isn't served): the metadata a completed capture
 * request carried, read by key.
 */
package unnamed;

import java.util.Map;

public final class SessionConfig {
    public final Map<Object, Object> metadata;

    public SessionConfig(Map<Object, Object> metadata) {
        this.metadata = metadata;
    }

    public Object retrieveOption(Object key, Object defaultValue) {
        return metadata.containsKey(key) ? metadata.get(key) : defaultValue;
    }
}
