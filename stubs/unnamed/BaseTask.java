/*
 * Stand-in for the library base of AlwaysEnabledTask (its library is not identified here): a task
 * with a key and options that says whether it is enabled.
 */
package unnamed;

public abstract class BaseTask {
    public final TaskKey key;
    public final TaskOptions options;

    public BaseTask(TaskKey key, TaskOptions options) {
        this.key = key;
        this.options = options;
    }

    public abstract boolean isEnabled();
}
