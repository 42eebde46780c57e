/*
 * Guava's Preconditions under its R8 name: a is checkElementIndex, handed on to IndexChecks.
 */
package unnamed;

public final class nb4 {
    private nb4() {
    }

    public static int a(int index, int size) {
        return IndexChecks.checkElementIndex(index, size);
    }
}
