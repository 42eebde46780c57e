/*
 * Part of the app's bundled copy of xz-java (BasicArrayCache's cache map): buffer length to the
 * ring of pooled buffers of that length, in access order, keeping the 32 most recently used
 * lengths. `kind` is the R8 class-merge selector; 0 is this map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BucketMap extends LinkedHashMap<Integer, ReferenceRing> {
    public BucketMap(int kind) {
        super(64, 0.75f, true);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Integer, ReferenceRing> eldest) {
        return size() > 32;
    }
}
