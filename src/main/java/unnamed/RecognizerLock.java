/*
 * The local OCR's lock: the recognizer that is open (at most one at a time), and the hand-over of a
 * recognition result to the request waiting for it. Waiters block on lock and are woken by
 * notifyAll.
 */
package unnamed;

public final class RecognizerLock {
    public final Object lock = new Object();
    public RecognizerHolder active;

    /** Gives the request its result and wakes whoever waits on the lock. */
    public void deliver(RecognizerRequest request, RecognitionResult result) {
        synchronized (lock) {
            request.result = result;
            request.done = true;
            lock.notifyAll();
        }
    }
}
