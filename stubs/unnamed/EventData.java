/*
 * Stand-in for kotlinx-coroutines-android's HandlerContext: the dispatcher that runs coroutine
 * blocks on an Android Handler.
 */
package unnamed;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;

public final class EventData extends CoroutineDispatcher {
    public final Handler handler;

    public EventData(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}
