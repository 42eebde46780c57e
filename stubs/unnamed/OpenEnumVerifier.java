/*
 * The enum verifier that the message files name through a holder class (FlagVerifiers.verifier,
 * EntryVerifiers.primary, RecordVerifiers.VERIFIER, ...). Those enums are not in the tree, so their
 * numbers are unknown: every number is kept, as protobuf does for an open enum, rather than moved
 * to the unknown fields.
 */
package unnamed;

public final class OpenEnumVerifier implements IntFilter {
    public static final OpenEnumVerifier INSTANCE = new OpenEnumVerifier();

    private OpenEnumVerifier() {
    }

    @Override
    public boolean accepts(int number) {
        return true;
    }
}
