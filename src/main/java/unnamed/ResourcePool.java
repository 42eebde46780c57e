/*
 * Hands out reusable Slot objects from a growable array guarded by the pool's own monitor, and can
 * report the number of claimed slots through a SubscriptionFlow that is created on first request.
 * Every acquire must be paired with a release: acquire counts a slot only after it accepts
 * tryClaim, and release uncounts it, detaches it and resumes the continuations detach returns.
 * Subclasses supply the initial array and each new slot. The flow and any waiting continuations
 * are always notified after the lock is dropped.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ResourcePool {
    public Slot[] slots;
    public int activeCount;
    /**
     * Index where the next acquire scan starts. It is reset to 0 whenever the pool becomes empty.
     */
    public int cursor;
    public SubscriptionFlow subscriptionFlow;

    public abstract Slot[] createSlots();

    public abstract Slot createSlot();

    public final Slot acquire() {
        Slot acquired;
        SubscriptionFlow flow = null;
        synchronized (this) {
            Slot[] array = slots;
            if (array == null) {
                array = createSlots();
                slots = array;
            } else if (activeCount >= array.length) {
                // The array grows only when every slot is claimed. A full array of 4 becomes 8,
                // and the null tail is filled by createSlot as the scan reaches it.
                Object[] grown = Arrays.copyOf(array, array.length * 2);
                array = (Slot[]) grown;
                slots = array;
            }
            Slot[] arr = array;
            // The scan has no bound of its own and ends only when some slot accepts tryClaim.
            int i = cursor;
            // scan round-robin from the cursor until a slot can be claimed
            for (;;) {
                Slot slot = arr[i];
                if (slot == null) {
                    slot = createSlot();
                    arr[i] = slot;
                }
                // i advances before the claim check, so on success the cursor points just past the
                // claimed slot and wraps to 0 at the end.
                i++;
                if (i >= arr.length) {
                    i = 0;
                }
                boolean claimed = slot.tryClaim(this);
                if (claimed) {
                    acquired = slot;
                    break;
                }
            }
            cursor = i;
            activeCount++;
            flow = subscriptionFlow;
        }
        if (flow != null) {
            flow.updateCount(1);
        }
        return acquired;
    }

    public final void release(Slot slot) {
        int active;
        SubscriptionFlow flow = null;
        Continuation[] pending;
        synchronized (this) {
            active = --activeCount;
            flow = subscriptionFlow;
            if (active == 0) {
                cursor = 0;
            }
            pending = slot.detach(this);
        }
        // Continuations returned by detach are resumed with Unit only after the lock is released.
        // Null entries are skipped.
        for (Continuation continuation : pending) {
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        if (flow != null) {
            flow.updateCount(-1);
        }
    }

    public final SubscriptionFlow getSubscriptionFlow() {
        synchronized (this) {
            SubscriptionFlow flow = subscriptionFlow;
            if (flow == null) {
                int active = activeCount;
                // Created once and seeded through setReplay with the active count at creation
                // time. Later changes reach it through updateCount.
                flow = new SubscriptionFlow(1, Integer.MAX_VALUE, OverflowPolicy.DROP_OLDEST);
                flow.setReplay(active);
                subscriptionFlow = flow;
            }
            return flow;
        }
    }
}
