/*
 * kotlin.ranges.IntRange under another R8 name: a thin subclass of IntRange.
 */
package unnamed;

public final class mm0 extends IntRange {
    public mm0(int first, int last, int step) {
        super(first, last, step);
    }
}
