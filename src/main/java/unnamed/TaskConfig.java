/*
 * Passes both arguments unchanged to the DialogTarget constructor.
 */
package unnamed;

public final class TaskConfig extends DialogTarget {
    public TaskConfig(
            int google,
            boolean groq
    ) {
        super(google, groq);
    }
}
