/*
 * Stands for the generated enum whose verifier StatusProto's schema names; OpenEnumVerifier stands in
 * for that verifier.
 */
package unnamed;

public final class StatusVerifiers {
    public static final IntFilter verifier = OpenEnumVerifier.INSTANCE;

    private StatusVerifiers() {
    }
}
