/*
 * Makes the thread of a TimedTaskRunner's executor, named after the runner and the executor's
 * number (a stuck executor is replaced by the next one).
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final TimedTaskRunner runner;
    public final long index;

    public NamedThreadFactory(TimedTaskRunner runner, long index) {
        this.runner = runner;
        this.index = index;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, runner.name + "-" + index);
    }
}
