/*
 * kotlin.ranges.IntProgression under an R8 name (ListUtils2.indicesOf builds 0..size-1 step 1): a thin
 * subclass of the real one.
 */
package unnamed;

import kotlin.ranges.IntProgression;

public final class IndexRange extends IntProgression {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }
}
