/*
 * Stand-in for Play services' TaskExecutors: COMPLETION runs a task's listener on the thread that
 * completes the task.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskConstants {
    public static final Executor COMPLETION = Runnable::run;

    private TaskConstants() {
    }
}
