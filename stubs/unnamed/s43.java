/*
 * Guava's RandomAccessWrappedList under its R8 name: a WrappedList over a random-access list.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class s43 extends d53 implements RandomAccess {
    public s43(AbstractMapBasedMultimap multimap, Object key, List delegate, d53 ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
