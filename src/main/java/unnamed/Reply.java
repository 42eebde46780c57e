/*
 * Ends a worker's blocking call that can't go on (cancelled): fail, a prompt stopped by a failure;
 * none, a session that ended or a thread that was interrupted while the call waited.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class Reply {
    private Reply() {
    }

    public static void fail() {
        throw new CancellationException("prompt stopped");
    }

    public static void none() {
        throw new CancellationException("session ended");
    }

    /**
     * A screen observation outlived the accessibility controller it was taken through (another one
     * registered meanwhile): nothing is reported, and the caller gives no observation.
     */
    public static void reportMismatch() {
    }
}
