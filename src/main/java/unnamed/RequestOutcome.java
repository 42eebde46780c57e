/*
 * How a managed-skill install ended: the result (null unless installed) and the reason.
 */
package unnamed;

public final class RequestOutcome {
    public final Object result;
    public final String reason;

    public RequestOutcome(Object result, String reason) {
        this.result = result;
        this.reason = reason;
    }
}
