/*
 * An answer picked on a shown prompt.
 */
package unnamed;

/**
 * Each choice carries its OutcomeStatus: STOP maps to STOPPED, and every other constant maps to
 * the status of the same name.
 */
public enum PromptChoice {
    ALLOW_ONCE(OutcomeStatus.ALLOW_ONCE),
    ALLOW_APP(OutcomeStatus.ALLOW_APP),
    ALLOW_VISUAL(OutcomeStatus.ALLOW_VISUAL),
    DENY(OutcomeStatus.DENY),
    CONTINUE(OutcomeStatus.CONTINUE),
    OPEN(OutcomeStatus.OPEN),
    STOP(OutcomeStatus.STOPPED);

    public final OutcomeStatus status;

    PromptChoice(OutcomeStatus status) {
        this.status = status;
    }
}
