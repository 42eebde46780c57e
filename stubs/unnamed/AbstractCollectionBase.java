/*
 * Stand-in for Guava's ImmutableCollection under an R8 name: a read-only collection; copyTo copies its
 * elements into an array from index 0 and returns how many it copied. The int is R8's class-merge
 * selector.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;

public abstract class AbstractCollectionBase extends AbstractCollection implements Serializable {
    public AbstractCollectionBase(int tag) {
    }

    public int copyTo(Object[] target) {
        int index = 0;
        for (Object element : this) {
            target[index++] = element;
        }
        return index;
    }
}
