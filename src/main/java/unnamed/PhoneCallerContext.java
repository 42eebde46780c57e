/*
 * The caller of a tool call, from the "dsh-go/phone-caller" metadata: run lifecycle revision (0 or
 * 1), session, run and call ids.
 */
package unnamed;

public final class PhoneCallerContext {
    public final int lifecycle;
    public final String sessionId;
    public final String runId;
    public final String callId;

    public PhoneCallerContext(int lifecycle, String sessionId, String runId, String callId) {
        this.lifecycle = lifecycle;
        this.sessionId = sessionId;
        this.runId = runId;
        this.callId = callId;
    }
}
