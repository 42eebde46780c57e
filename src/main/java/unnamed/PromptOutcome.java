/*
 * The end of one prompt: its status, the reason it ended (for example "stale", "cancelled",
 * "timeout") and, for a stop caused by a failure, the error.
 */
package unnamed;

public final class PromptOutcome {
    public final OutcomeStatus status;
    public final String reason;
    public final Throwable error;

    public PromptOutcome(OutcomeStatus status, String reason, Throwable error) {
        this.status = status;
        this.reason = reason;
        this.error = error;
    }
}
