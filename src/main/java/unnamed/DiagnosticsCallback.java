/*
 * The reply to the runtime channel's "refreshDiagnostics" call: whether Dart answered true, handed to
 * the thread that waits on the latch. Any reply, or none, releases the waiter.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DiagnosticsCallback implements MethodResult {
    public final AtomicBoolean refreshed;
    public final RuntimePlugin plugin;
    public final CountDownLatch done;

    public DiagnosticsCallback(AtomicBoolean refreshed, RuntimePlugin plugin, CountDownLatch done) {
        this.refreshed = refreshed;
        this.plugin = plugin;
        this.done = done;
    }

    @Override
    public final void success(Object result) {
        refreshed.set(Boolean.TRUE.equals(result));
        done.countDown();
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        done.countDown();
    }

    @Override
    public final void notImplemented() {
        done.countDown();
    }
}
