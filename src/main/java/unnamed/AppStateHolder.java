/*
 * The phone controller's app state as the task slots see it: requests waiting to run, the slot
 * shown as current with its busy flag and status, all under lock; onChanged is run after each
 * change, outside the lock.
 */
package unnamed;

import java.util.ArrayDeque;

import kotlin.jvm.functions.Function0;

public final class AppStateHolder {
    public final Object lock = new Object();
    public final Function0 onChanged;
    public final ArrayDeque<TaskRequest> requests = new ArrayDeque<>();
    public TaskSlot currentSlot;
    public boolean busy;
    public Object status;
    public Object detail;

    public AppStateHolder(Function0 onChanged) {
        this.onChanged = onChanged;
    }

    /** Queues request; whether it was taken. */
    public final Object submit(TaskRequest request) {
        synchronized (lock) {
            requests.addLast(request);
        }
        onChanged.invoke();
        return Boolean.TRUE;
    }

    public final void refresh(TaskSlot slot, boolean busy, Object status, Object detail) {
        synchronized (lock) {
            currentSlot = slot;
            this.busy = busy;
            this.status = status;
            this.detail = detail;
        }
    }

    /** refresh with Kotlin's default arguments: mask bit 4 leaves status null, bit 8 detail. */
    public static void refreshDefault(AppStateHolder state, TaskSlot slot, boolean busy, Object status, Object detail,
            int mask) {
        state.refresh(slot, busy, (mask & 4) != 0 ? null : status, (mask & 8) != 0 ? null : detail);
    }
}
