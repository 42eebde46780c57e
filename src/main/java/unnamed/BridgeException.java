/*
 * Checked exception whose constructor requires a non-null ErrorDetails payload.
 */
package unnamed;

public final class BridgeException extends Exception {
    public final ErrorDetails details;

    public BridgeException(ErrorDetails details) {
        super();
        details.getClass();
        this.details = details;
    }
}
