/*
 * Stands for the generated enum whose verifier ProtoMessage5's schema names; OpenEnumVerifier stands in
 * for that verifier.
 */
package unnamed;

public final class Field2 {
    public static final IntFilter VERIFIER = OpenEnumVerifier.INSTANCE;

    private Field2() {
    }
}
