/*
 * Iterator wrapper that yields the value of each Map.Entry from the wrapped iterator; any other
 * element causes ClassCastException.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapValueIterator extends IteratorWrapper {
    @Override
    public final Object transform(Object entry) {
        return ((Map.Entry) entry).getValue();
    }

    public MapValueIterator(Iterator iterator) {
        super(iterator);
    }
}
