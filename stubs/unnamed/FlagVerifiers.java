/*
 * Stands for the generated enum whose verifier FlagsProtoMessage's schema names; OpenEnumVerifier stands in
 * for that verifier.
 */
package unnamed;

public final class FlagVerifiers {
    public static final IntFilter verifier = OpenEnumVerifier.INSTANCE;

    private FlagVerifiers() {
    }
}
