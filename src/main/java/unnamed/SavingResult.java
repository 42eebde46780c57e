/*
 * A save that this request has just started: the new session goes to the save scheduler.
 */
package unnamed;

public final class SavingResult {
    public final EditSession session;

    public SavingResult(EditSession session) {
        this.session = session;
    }
}
