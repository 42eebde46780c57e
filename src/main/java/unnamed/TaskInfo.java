/*
 * The phone task the capsule shows: its title and whether the app marked it as highlighted.
 */
package unnamed;

public final class TaskInfo {
    public final String title;
    public final boolean highlighted;

    public TaskInfo(String title, boolean highlighted) {
        title.getClass();
        this.title = title;
        this.highlighted = highlighted;
    }
}
