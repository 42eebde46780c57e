/*
 * Stand-in for Guava's CompactHashMap under an R8 name, as its entries read it: keys and values in
 * arrays by index, `size()` entries long. getMap is the delegate map a compact map may switch to; this
 * one never does. EMPTY is the not-found marker.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public final class ArrayMapStorage {
    public static final Object EMPTY = new Object();

    private Object[] keys = new Object[4];
    private Object[] values = new Object[4];
    private int size;

    public Object[] getKeys() {
        return keys;
    }

    public Object[] getValues() {
        return values;
    }

    public int size() {
        return size;
    }

    public Map getMap() {
        return null;
    }

    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size++] = value;
        return null;
    }
}
