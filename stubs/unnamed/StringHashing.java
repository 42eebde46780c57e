/*
 * R8 outline of a kotlin data class's hashCode step for a String field: adds the string's hash to
 * the running hash and multiplies by the multiplier.
 */
package unnamed;

public final class StringHashing {
    private StringHashing() {
    }

    public static int addString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
