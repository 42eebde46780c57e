/*
 * A List marked RandomAccess that also declares tailFrom, which takes a start index and returns
 * another RandomAccessList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList tailFrom(int i);
}
