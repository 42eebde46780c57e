/*
 * Stand-in for kotlinx-coroutines' systemProp(name, default, min, max) under an R8 name: the system
 * property, or the default when unset; a value that is not a number or lies outside min..max is an
 * error.
 */
package unnamed;

public final class SystemProps {
    private SystemProps() {
    }

    public static long read(long defaultValue, long minValue, long maxValue, String name) {
        String value = System.getProperty(name);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < minValue || parsed > maxValue) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".."
                    + maxValue + ", but is '" + parsed + "'");
        }
        return parsed;
    }
}
