/*
 * Why the pet's screenshot did not come through: not available, not supported, permission denied,
 * another one in progress, cancelled, or another failure.
 */
package unnamed;

public enum InjectionResult {
    UNAVAILABLE,
    UNSUPPORTED,
    DENIED,
    BUSY,
    CANCELLED,
    FAILED
}
