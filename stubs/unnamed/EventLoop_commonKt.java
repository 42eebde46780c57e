/*
 * Stand-in for kotlinx-coroutines' event-loop symbols (EventLoop_commonKt): DISPOSED_TASK marks a
 * delayed task that has been disposed.
 */
package unnamed;

public final class EventLoop_commonKt {
    public static final Symbol DISPOSED_TASK = new Symbol("REMOVED_TASK", 6);

    private EventLoop_commonKt() {
    }
}
