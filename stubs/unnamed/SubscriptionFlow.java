/*
 * Stand-in for kotlinx-coroutines' SubscriptionCountStateFlow under an R8 name: the number of claimed
 * slots of a ResourcePool. setReplay sets the count it starts from; updateCount adds to it. Built like
 * a shared flow that replays its one latest value.
 */
package unnamed;

public final class SubscriptionFlow {
    private int count;

    public SubscriptionFlow(int replay, int bufferCapacity, OverflowPolicy onBufferOverflow) {
    }

    public synchronized void setReplay(int value) {
        count = value;
    }

    public synchronized void updateCount(int delta) {
        count += delta;
    }
}
