/*
 * Stand-in for the R8 outline of a Kotlin data class's hashCode step over an int field.
 */
package unnamed;

public abstract class HashHelper {
    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
