/*
 * Stands for the generated enum whose verifier RecordMessage's schema names; OpenEnumVerifier stands in
 * for that verifier.
 */
package unnamed;

public final class RecordVerifiers {
    public static final IntFilter VERIFIER = OpenEnumVerifier.INSTANCE;

    private RecordVerifiers() {
    }
}
