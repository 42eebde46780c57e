/*
 * Outcome of BundleVerifier.verifyBundle: error is null for a bundle that passed every stage.
 */
package unnamed;

public final class VerificationResult {
    public final VerificationError error;

    public VerificationResult(VerificationError error) {
        this.error = error;
    }
}
