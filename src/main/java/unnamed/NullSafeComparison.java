/*
 * Orders nulls before every value: (null, x) gives -1, (x, null) gives 1, and two nulls give 0.
 */
package unnamed;

public abstract class NullSafeComparison {

    public static int compareNullsFirst(Comparable a, Comparable b) {
        if (a == null) {
            return b == null ? 0 : -1;
        } else if (b == null) {
            return 1;
        } else {
            return a.compareTo(b);
        }
    }
}
