/*
 * Stand-in for kotlinx-coroutines' systemProp(name, default) for ints under an R8 name: the system
 * property, or the default when unset; a value that is not a number or below 1 is an error. The int
 * between is kotlin's default-arguments mask (the bounds are left at 1..Int.MAX_VALUE).
 */
package unnamed;

public final class SystemPropertyReader {
    private SystemPropertyReader() {
    }

    public static int readInt(int defaultValue, int mask, String name) {
        return (int) SystemProps.read(defaultValue, 1L, Integer.MAX_VALUE, name);
    }
}
