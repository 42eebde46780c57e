/*
 * Stand-in for androidx.core's Preconditions (AndroidX core isn't served).
 */
package unnamed;

public abstract class Require {
    /**
     * The message comes first here, unlike androidx's checkState(expression, message).
     */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
