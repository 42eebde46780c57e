/*
 * Stands for the generated enums whose verifiers PhoneProtoMessage's and ConfigMessage4's schemas
 * name; OpenEnumVerifier stands in for those verifiers.
 */
package unnamed;

public final class EnumVerifiers {
    public static final IntFilter KIND_VERIFIER = OpenEnumVerifier.INSTANCE;
    public static final IntFilter FIELD_VERIFIER = OpenEnumVerifier.INSTANCE;

    private EnumVerifiers() {
    }
}
