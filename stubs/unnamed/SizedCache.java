/*
 * Stand-in for a size-bounded cache of the camera libraries (CameraX isn't served): keeps at most
 * maxSize entries, dropping the least recently used.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SizedCache extends LinkedHashMap {
    public final int maxSize;

    public SizedCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
    }
}
