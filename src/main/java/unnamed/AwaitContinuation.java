package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends et {
   public Object result;
   public int label;
   public final Awaiter owner;

   public AwaitContinuation(Awaiter owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.await(null, this);
   }
}
