/*
 * Singleton dispatcher that ignores the context and enqueues every block on the default scheduler
 * with a true flag.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends CoroutineDispatcher {
   public static final IoDispatcher INSTANCE = new IoDispatcher();

   @Override
   public final void dispatch(CoroutineContext context, Runnable block) {
      DispatchOptions.DEFAULT.scheduler.enqueue(block, true);
   }

   @Override
   public final CoroutineDispatcher limitedParallelism(int parallelism) {
      ParallelismChecks.check(parallelism);
      // Limits at or above MAX reuse this dispatcher unchanged, while smaller ones get the
      // superclass's limited view.
      return parallelism >= ParallelismLimits.MAX ? this : super.limitedParallelism(parallelism);
   }

   @Override
   public final String toString() {
      return "Dispatchers.IO";
   }
}
