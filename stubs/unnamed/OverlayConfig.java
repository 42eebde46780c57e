/*
 * Stand-in for kotlin's MapBuilder (buildMap) under an R8 name, as MapValuesView reads it: a map kept
 * as keys and values in insertion order, `length` entries long; once read-only, checkMutable refuses
 * changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public final class OverlayConfig {
    final ArrayList keys = new ArrayList();
    final ArrayList values = new ArrayList();
    public int length;
    public boolean readOnly;

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public boolean isEmpty() {
        return length == 0;
    }

    public void clear() {
        checkMutable();
        keys.clear();
        values.clear();
        length = 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < length; i++) {
            if (Objects.equals(values.get(i), value)) {
                return i;
            }
        }
        return -1;
    }

    public void removeValueAt(int index) {
        checkMutable();
        keys.remove(index);
        values.remove(index);
        length--;
    }
}
