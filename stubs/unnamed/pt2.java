/*
 * Stands for the generated enum whose verifier StatusProto's schema names; OpenEnumVerifier stands in
 * for that verifier.
 */
package unnamed;

public final class pt2 {
    public static final IntFilter z = OpenEnumVerifier.INSTANCE;

    private pt2() {
    }
}
