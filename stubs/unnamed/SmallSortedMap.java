/*
 * Stand-in for protobuf-lite's SmallSortedMap: the map behind an extension set. entryList holds
 * the first entries in key order, overflowEntries the overflow ones and overflowEntriesDescending
 * the overflow in descending order; isImmutable marks it frozen (the two overflow maps are then
 * read-only).
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SmallSortedMap extends AbstractMap {
    public final List entryList = new ArrayList();
    public Map overflowEntries = Collections.emptyMap();
    public boolean isImmutable;
    public Map overflowEntriesDescending = Collections.emptyMap();

    public static SmallSortedMap newFieldMap() {
        return new SmallSortedMap();
    }

    public Map.Entry getArrayEntryAt(int index) {
        return (Map.Entry) this.entryList.get(index);
    }

    public Set getOverflowEntries() {
        return this.overflowEntries.isEmpty() ? Collections.emptySet() : this.overflowEntries.entrySet();
    }

    @Override
    public Set entrySet() {
        Set entries = new LinkedHashSet(this.entryList);
        entries.addAll(getOverflowEntries());
        return Collections.unmodifiableSet(entries);
    }
}
