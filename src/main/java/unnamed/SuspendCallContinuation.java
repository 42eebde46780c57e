package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ContinuationBase {
    public Object result;
    public int stateIndex;
    public final PluginRunner this$0;

    public SuspendCallContinuation(PluginRunner pluginRunner, Continuation continuation) {
        super(continuation);
        this.this$0 = pluginRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit tells the callee that it is being resumed.
        this.stateIndex |= Integer.MIN_VALUE;
        return this.this$0.showInput((Object) null, this);
    }
}
