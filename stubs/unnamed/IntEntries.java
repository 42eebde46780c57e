/*
 * Stand-in for the factory of IntEntry values Defaults3 calls (its library is not identified here).
 */
package unnamed;

public final class IntEntries {
    private IntEntries() {
    }

    public static IntEntry of(int value) {
        return new IntEntry(value);
    }
}
