/*
 * A value paired with the kind of job it belongs to (R8 merged several one-value holders and
 * lambdas into this class): the local OCR's TextRecognizer, a set of ids, an intent, or the overlay
 * controller the capsule's store acts on.
 */
package unnamed;

public final class CommandArgs {
    public final int kind;
    public final Object value;

    public CommandArgs(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
