/*
 * Stand-in for androidx.core's HandlerExecutor (AndroidX core isn't served): runs each task on the
 * handler's thread. kind is the merged constructor's tag.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerPostExecutor implements Executor {
    public final Handler handler;

    public HandlerPostExecutor(Handler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
