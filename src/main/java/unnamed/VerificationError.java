/*
 * Why BundleVerifier refused a skill bundle, one value per stage: a file missing or not regular,
 * a size cap, bad UTF-8, the manifest's shape or fields, a digest mismatch, the route document.
 */
package unnamed;

public enum VerificationError implements ErrorDetails {
    UNAVAILABLE,
    SIZE,
    UTF8,
    MANIFEST,
    INTEGRITY,
    ROUTE
}
