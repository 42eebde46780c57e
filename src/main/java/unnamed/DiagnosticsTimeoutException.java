/*
 * The runtime plugin's diagnostics didn't finish on the main thread in time.
 */
package unnamed;

public final class DiagnosticsTimeoutException extends RuntimeException {
    public DiagnosticsTimeoutException(String message) {
        super(message);
    }
}
