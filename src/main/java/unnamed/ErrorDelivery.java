/*
 * Hands a save session's status (a SavedName or an ErrorKind) to its callback on the thread it is
 * posted to: kind 0 after the session was opened, kind 1 after opening it failed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ErrorDelivery implements Runnable {
    public final Function1 callback;
    public final SessionStatus status;
    public final int kind;

    public ErrorDelivery(Function1 callback, SessionStatus status, int kind) {
        this.callback = callback;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final void run() {
        callback.invoke(status);
    }
}
