/*
 * The result of one phone action as the model sees it: whether it went through, the message, the
 * screen observed after it (if any) and what it acted on (if known). The int is kotlin's
 * default-argument mask; every argument is given.
 */
package unnamed;

public final class ActionResult {
    public final boolean ok;
    public final String message;
    public final Object observation;
    public final Object detail;

    public ActionResult(boolean ok, String message, Object observation, Object detail, int defaults) {
        this.ok = ok;
        this.message = message;
        this.observation = observation;
        this.detail = detail;
    }
}
