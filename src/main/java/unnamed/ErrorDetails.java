/*
 * What a BridgeException carries: why a skill bundle was refused (VerificationError).
 */
package unnamed;

public interface ErrorDetails {
}
