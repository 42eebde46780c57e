/*
 * Shows an error to the user under a title.
 */
package unnamed;

public interface ErrorReporter {
    void reportError(String title, String message);
}
