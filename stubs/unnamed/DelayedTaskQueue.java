/*
 * Stand-in for kotlinx-coroutines' EventLoopImplBase.DelayedTaskQueue: the heap of
 * an event loop's delayed tasks plus timeNow, the loop's time base that DelayedTask.addToHeap moves only
 * forward.
 */
package unnamed;

public final class DelayedTaskQueue extends ThreadSafeHeap {
    public long timeNow;

    public DelayedTaskQueue(long timeNow) {
        this.timeNow = timeNow;
    }
}
