/*
 * A screen read that gave nothing (DispatchingCallable kind 26), with its reason code:
 * unavailable, installation_unverified, incomplete, app_mismatch, limit or changed.
 */
package unnamed;

public final class ReadFailure {
    public final String reason;

    public ReadFailure(String reason) {
        this.reason = reason;
    }
}
