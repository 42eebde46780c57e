/*
 * Stand-in for the R8 outline of a Kotlin data class's hashCode step over a long field.
 */
package unnamed;

public abstract class HashCodes {
    public static int combine(long value, int hash, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }
}
