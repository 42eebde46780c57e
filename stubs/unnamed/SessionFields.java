/*
 * Stands for the generated enum whose verifier SessionMessage's schema names; OpenEnumVerifier stands in
 * for that verifier.
 */
package unnamed;

public final class SessionFields {
    public static final IntFilter PAYLOAD = OpenEnumVerifier.INSTANCE;

    private SessionFields() {
    }
}
