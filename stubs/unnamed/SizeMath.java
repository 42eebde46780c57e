/*
 * An R8 outline of integer arithmetic: count * weight + base + total.
 */
package unnamed;

public final class SizeMath {
    private SizeMath() {
    }

    public static int accumulate(int count, int weight, int base, int total) {
        return count * weight + base + total;
    }
}
