/*
 * Thrown when an install is refused because the runtime is busy; the message names the reason.
 */
package unnamed;

public final class RuntimeUpgradeBlockedException extends IllegalStateException {
    public RuntimeUpgradeBlockedException(String message) {
        super(message);
    }
}
