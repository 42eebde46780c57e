/*
 * A queued task that at most one caller may claim (TaskDispatcher 9): the claim happens under lock,
 * while the task is QUEUED, its thread not interrupted and its condition true.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ClaimableTask {
    public final Object lock = new Object();
    public ClaimState state = ClaimState.QUEUED;
    public final Thread thread;
    public final Function0 condition;

    public ClaimableTask(Thread thread, Function0 condition) {
        this.thread = thread;
        this.condition = condition;
    }
}
