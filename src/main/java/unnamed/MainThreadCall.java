/*
 * One call of OverlayController.runOnMainBlocking: the action run on the main thread stores the
 * block's result and wakes the caller, unless the caller already gave up (abandoned).
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainThreadCall {
    public final Object lock = new Object();
    public final CountDownLatch latch = new CountDownLatch(1);
    public final Function0 block;
    public final Function0 action;
    public boolean abandoned;
    public Object result;

    public MainThreadCall(Function0 block) {
        this.block = block;
        this.action = () -> {
            Object value = this.block.invoke();
            synchronized (this.lock) {
                if (!this.abandoned) {
                    this.result = value;
                }
            }
            this.latch.countDown();
            return Unit.INSTANCE;
        };
    }
}
