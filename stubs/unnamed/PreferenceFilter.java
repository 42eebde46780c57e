/*
 * Stand-in for shared_preferences' stored-value decoding (the plugin's own code isn't served): a stored
 * string holds a double in its string form, or else a string list for the codec.
 */
package unnamed;

public final class PreferenceFilter {
    public static Object decode(String value, PreferenceCodec codec) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return codec.decode(value);
        }
    }
}
