/*
 * Stands for the state of CameraX's SequentialExecutor: its task queue, whether a worker drains it,
 * and how many workers have started (DispatchRunnable kind 7 is the worker).
 */
package unnamed;

import java.util.ArrayDeque;

public final class SerialExecutor {
    public final ArrayDeque queue = new ArrayDeque();
    public TaskState state = TaskState.IDLE;
    public long runCount;
}
