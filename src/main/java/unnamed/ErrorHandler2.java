/*
 * A plugin's reply side: the handler its replies are posted to, and the error reply for a failure
 * that has no answer of its own.
 */
package unnamed;

import android.os.Handler;

public final class ErrorHandler2 {
    public final Handler handler;

    public ErrorHandler2(Handler handler) {
        this.handler = handler;
    }

    /** Answers a failure as error "failed" with its message. */
    public static void replyError(MethodResult sink, Throwable error) {
        sink.error("failed", error.getMessage(), null);
    }
}
