/*
 * Stand-in for kotlinx-coroutines' EventLoopImplBase.DelayedTaskQueue under its R8 name: the heap of
 * an event loop's delayed tasks plus `c`, the loop's time base that DelayedTask.addToHeap moves only
 * forward.
 */
package unnamed;

public final class g50 extends f92 {
    public long c;

    public g50(long timeNow) {
        this.c = timeNow;
    }
}
