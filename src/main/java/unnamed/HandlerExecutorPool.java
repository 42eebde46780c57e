/*
 * Builds a Handler for a given Looper that posts asynchronous messages where it can. The static
 * createHandler chooses its route by platform level and falls back to an ordinary Handler when the
 * reflective route fails.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executors;

public final class HandlerExecutorPool extends TaskExecutorBase {

    public final Object lock = new Object();
    public volatile Handler handler;

    public HandlerExecutorPool() {
        Executors.newFixedThreadPool(4, new PoolThreadFactory(1));
    }

    // Before API 28 the async Handler is created through its hidden (Looper, Callback, boolean) constructor.
    public static Handler createHandler(Looper looper) {
        // From API 28 the HandlerApi28 route is used and reflection is skipped entirely.
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerApi28.createAsync(looper);
        }
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException e) {
            return new Handler(looper);
        } catch (InstantiationException e) {
            return new Handler(looper);
        } catch (NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
