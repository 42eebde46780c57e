/*
 * Runs tasks on the performance plugin's main-thread handler.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final ThermalStatusPlugin plugin;

    public HandlerExecutor(int kind, ThermalStatusPlugin plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final void execute(Runnable task) {
        // Posting returns at once; tasks run later, in posting order, on the handler's looper
        // thread.
        plugin.handler.post(task);
    }
}
