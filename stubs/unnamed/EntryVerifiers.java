/*
 * Stands for the generated enums whose verifiers EntriesProtoMessage's schema names;
 * OpenEnumVerifier stands in for those verifiers.
 */
package unnamed;

public final class EntryVerifiers {
    public static final IntFilter primary = OpenEnumVerifier.INSTANCE;
    public static final IntFilter secondary = OpenEnumVerifier.INSTANCE;

    private EntryVerifiers() {
    }
}
