/*
 * Coroutine continuation that stores the value it is resumed with and re-enters
 * BubbleCache.handleSuspend, passing itself as the state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendRestartState extends ContinuationBase {
    public final BubbleCache owner;
    public Object result;
    public int resultState;
    public SuspendFunction handler;
    public SuspendTarget target;
    public int mode;

    public SuspendRestartState(BubbleCache owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks that a resumed result is waiting; the other bits of
        // resultState are kept.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.handleSuspend(null, this);
    }
}
