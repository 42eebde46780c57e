/*
 * A save asked for again while its session has no status yet: answered with the session's phase.
 */
package unnamed;

public final class QueuedResult {
    public final EditSession session;

    public QueuedResult(EditSession session) {
        this.session = session;
    }
}
