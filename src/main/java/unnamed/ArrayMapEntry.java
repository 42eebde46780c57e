/*
 * Map.Entry view over one slot of an ArrayMapStorage. It keeps the key and a cached index, and
 * re-resolves the index whenever the storage may have shifted. When the storage exposes a Map
 * form, reads and writes go to that map by key instead.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapEntry extends MapEntryBase {
    public final ArrayMapStorage backingMap;
    public final Object key;
    public int index;

    public ArrayMapEntry(ArrayMapStorage map, int i) {
        super(0);
        this.backingMap = map;
        Object empty = ArrayMapStorage.EMPTY;
        this.key = map.getKeys()[i];
        this.index = i;
    }

    public final void refreshIndex() {
        // The index is stale if it is -1, past the size, or the key there differs. Example: key
        // cached at 2, then the entry at 0 is removed, so keys[2] no longer matches and indexOf
        // finds it at 1.
        if (this.index == -1 || this.index >= this.backingMap.size() || !ValueEquality.areEqual(this.key, this.backingMap.getKeys()[this.index])) {
            Object empty = ArrayMapStorage.EMPTY;
            this.index = this.backingMap.indexOf(this.key);
        }
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        ArrayMapStorage arrayMapStorage = this.backingMap;
        Map map = arrayMapStorage.getMap();
        if (map != null) {
            return map.get(this.key);
        }
        refreshIndex();
        int i = this.index;
        if (i == -1) {
            return null;
        }
        return arrayMapStorage.getValues()[i];
    }

    @Override
    public Object setValue(Object obj) {
        ArrayMapStorage arrayMapStorage = this.backingMap;
        Map map = arrayMapStorage.getMap();
        Object obj2 = this.key;
        if (map != null) {
            return map.put(obj2, obj);
        }
        refreshIndex();
        int i = this.index;
        // If the key has since been removed, put re-inserts it, and null is returned as the old
        // value.
        if (i == -1) {
            arrayMapStorage.put(obj2, obj);
            return null;
        }
        Object obj3 = arrayMapStorage.getValues()[i];
        arrayMapStorage.getValues()[this.index] = obj;
        return obj3;
    }
}
