/*
 * A dsh-go/phone-run-end notice: the caller's run ended with completion "completed", "other" or
 * "unknown".
 */
package unnamed;

public final class RunEndResult implements McpResult {
    public final Object id;
    public final String sessionId;
    public final String runId;
    public final String completion;

    public RunEndResult(Object id, String sessionId, String runId, String completion) {
        this.id = id;
        this.sessionId = sessionId;
        this.runId = runId;
        this.completion = completion;
    }
}
