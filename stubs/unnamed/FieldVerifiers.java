/*
 * Stands for the generated enum whose verifier ConfigMessage's schema names; OpenEnumVerifier stands in
 * for that verifier.
 */
package unnamed;

public final class FieldVerifiers {
    public static final IntFilter ENTRY_VERIFIER = OpenEnumVerifier.INSTANCE;

    private FieldVerifiers() {
    }
}
