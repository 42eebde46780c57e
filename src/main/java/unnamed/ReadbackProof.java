/*
 * A read-back verdict: the outcome, and whether the cursor was found where the input should have
 * left it (absolute position checked).
 */
package unnamed;

public final class ReadbackProof {
    public final ReadbackOutcome outcome;
    public final boolean cursorAligned;

    public ReadbackProof(ReadbackOutcome outcome, boolean cursorAligned) {
        this.outcome = outcome;
        this.cursorAligned = cursorAligned;
    }
}
