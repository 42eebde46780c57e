/*
 * Stand-in for kotlin.ranges.IntRange under its R8 name: the ints from first to last. The
 * three-argument constructor is the form R8 left for ranges built with step 1.
 */
package unnamed;

public class IntRange extends IntRangeView {
    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
