/*
 * Stand-in for CameraX's TagBundle (CameraX isn't served): the tags a capture request carries, by name.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class TagBundle {
    public static final TagBundle EMPTY = new TagBundle(Collections.emptyMap());

    public final Map<String, Object> tags;

    public TagBundle(Map<String, Object> tags) {
        this.tags = Collections.unmodifiableMap(tags);
    }
}
