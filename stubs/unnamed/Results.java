/*
 * Stand-in for the holder of the unidentified library's value converter that TaskCallable uses. No
 * caller installs another converter, so values pass through unchanged.
 */
package unnamed;

public final class Results {
    public static final ValueConverter converter = value -> value;
}
