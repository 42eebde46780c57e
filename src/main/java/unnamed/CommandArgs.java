/*
 * A value paired with the kind of job it belongs to (R8 merged several one-value holders and
 * lambdas into this class): the local OCR's TextRecognizer, a set of ids, an intent, or the overlay
 * controller the capsule's store acts on.
 */
package unnamed;

public final class CommandArgs {
    public final int kind;
    public final Object value;
    // Kind 22, the capsule's store: the OverlayController its views act on, read under both names.
    public final Object owner;
    public final Object controller;

    public CommandArgs(int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.owner = value;
        this.controller = value;
    }

    /**
     * Kind 22: the send action of the capsule's field (send button, the keyboard's send key, a
     * tapped suggestion). Nothing in the app takes typed text from the capsule, so it ends the
     * input: the text is cleared, the keyboard hidden and the EDITING hold released.
     */
    public final void dismiss() {
        if (this.kind == 22) {
            ((CapsuleHost) this.value).clearInput();
        }
    }
}
