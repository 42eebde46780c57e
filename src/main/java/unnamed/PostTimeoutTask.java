package unnamed;

import kotlin.Unit;

public final class PostTimeoutTask implements Invokable {
    public final long delayMs;

    public PostTimeoutTask(long delayMs) {
        this.delayMs = delayMs;
    }

    @Override
    public final Object invoke() {
        HandlerHolder.handler.post(new DelayedAction(delayMs, 1));
        return Unit.INSTANCE;
    }
}
