/*
 * Stand-in for kotlinx-coroutines' AbstractSharedFlowSlot under an R8 name: a collector slot of a
 * ResourcePool. tryClaim takes a free slot for the pool; detach frees it and returns the continuations
 * to resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class Slot {
    public abstract boolean tryClaim(ResourcePool pool);

    public abstract Continuation[] detach(ResourcePool pool);
}
