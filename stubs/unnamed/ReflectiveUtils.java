/*
 * R8 outlines of the toString and hashCode steps of Kotlin data classes and AutoValue classes.
 */
package unnamed;

public abstract class ReflectiveUtils {
    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder buildStringWithTwoInts(String prefix, int first, String middle, int second, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(suffix);
        return builder;
    }

    /** prefix + text + middle + value + suffix, the opening of a data class's toString. */
    public static String buildStringWithInt(int value, String prefix, String text, String middle, String suffix) {
        return prefix + text + middle + value + suffix;
    }

    /** A data class hashCode step: (hash + list.hashCode()) * multiplier. */
    public static int hashCombineList(java.util.List list, int hash, int multiplier) {
        return (hash + list.hashCode()) * multiplier;
    }

    /** A data class's hashCode step for a long field: (hash + the value's hash) * multiplier. */
    public static int addLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** The same step for a non-null object field. */
    public static int addObject(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** addLong under the name other outlines carry. */
    public static int hashCombine(long value, int hash, int multiplier) {
        return addLong(value, hash, multiplier);
    }
}
