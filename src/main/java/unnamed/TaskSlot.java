/*
 * One task slot of the phone controller's app state: its run state, the listener told when it is
 * reset, and whether a release of it is pending (both guarded by the app state's lock).
 */
package unnamed;

public final class TaskSlot {
    public final TaskRunState tracker = new TaskRunState();
    public TaskListener listener;
    public boolean pending;
}
