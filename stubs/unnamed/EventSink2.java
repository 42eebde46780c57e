/*
 * Stand-in for kotlinx-coroutines' CancellableContinuation, as far as it is used here:
 * resumeUndispatched, which resumes in the calling thread when the dispatcher is the given one.
 */
package unnamed;

public interface EventSink2 {
    void resume(CoroutineDispatcher dispatcher, Object value);
}
