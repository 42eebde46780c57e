/*
 * Holds the tool session now current (current), guarded by lock.
 */
package unnamed;

public final class CacheEntry2 {
    public final Object lock = new Object();
    public SessionState current;

    public final SessionState currentSession() {
        synchronized (lock) {
            return current;
        }
    }
}
