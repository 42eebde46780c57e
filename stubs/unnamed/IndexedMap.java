/*
 * Stand-in for androidx.collection's ArrayMap under an R8 name, as MapKeySetView reads it: keys and
 * values by index, `size` entries long.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public final class IndexedMap {
    private final ArrayList keys = new ArrayList();
    private final ArrayList values = new ArrayList();
    public int size;

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        keys.clear();
        values.clear();
        size = 0;
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }

    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys.get(i), key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    /** containsAll over the keys. */
    public boolean keyset(Collection collection) {
        for (Object key : collection) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    public Object removeAt(int index) {
        keys.remove(index);
        size--;
        return values.remove(index);
    }

    public boolean removeAll(Collection collection) {
        int before = size;
        for (Object key : collection) {
            int index = indexOf(key);
            if (index >= 0) {
                removeAt(index);
            }
        }
        return before != size;
    }
}
