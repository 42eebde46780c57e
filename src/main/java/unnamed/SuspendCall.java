package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendCall extends ContinuationBase {
   public int label;
   public Object result;
   public Completion owner;
   public ContinuationHandle continuation;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return CoroutineUtils.invokeSuspendCall(null, this);
   }

   public SuspendCall(Continuation continuation) {
      super(continuation);
   }
}
