/*
 * One phone tool action in the action log: when (epoch ms), which tool, in which app, what it did
 * and how the user decided on it.
 */
package unnamed;

public final class ActionRecord {
    public final long time;
    public final String tool;
    public final String app;
    public final String summary;
    public final String decision;

    public ActionRecord(long time, String tool, String app, String summary, String decision) {
        this.time = time;
        this.tool = tool;
        this.app = app;
        this.summary = summary;
        this.decision = decision;
    }
}
