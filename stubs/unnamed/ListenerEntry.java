/*
 * Stand-in for androidx.window's WindowLayoutChangeCallbackWrapper (AndroidX window isn't served): one
 * consumer registered for one activity, with the executor it is called on and the last layout it got.
 */
package unnamed;

import android.app.Activity;

public final class ListenerEntry {
    public final Activity activity;
    public final LayoutExecutor executor;
    public final LayoutConsumer consumer;
    public WindowLayoutInfo lastInfo;

    public ListenerEntry(Activity activity, LayoutExecutor executor, LayoutConsumer consumer) {
        this.activity = activity;
        this.executor = executor;
        this.consumer = consumer;
    }

    public void accept(WindowLayoutInfo info) {
        this.lastInfo = info;
        executor.execute(() -> consumer.accept(info));
    }
}
