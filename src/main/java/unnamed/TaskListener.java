/*
 * Told when a task slot's run state is reset (DispatchingCallable kind 23).
 */
package unnamed;

public interface TaskListener {
    void onReset(TaskRunState state);
}
