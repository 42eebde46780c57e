/*
 * A BaseTask subclass whose isEnabled always returns true; its constructor only forwards the key
 * and options.
 */
package unnamed;

public final class AlwaysEnabledTask extends BaseTask {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    public AlwaysEnabledTask(TaskKey taskKey, TaskOptions taskOptions) {
        super(taskKey, taskOptions);
    }
}
