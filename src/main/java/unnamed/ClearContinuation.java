/*
 * Continuation for the registrar's suspending clear. It keeps the resumed result and label, and on
 * resume calls clear again, passing null for the other two arguments and itself as the
 * continuation to continue from.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SharedPreferencesAsyncApiRegistrar registrar;

   public ClearContinuation(SharedPreferencesAsyncApiRegistrar registrar, Continuation continuation) {
      super(continuation);
      this.registrar = registrar;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.registrar.clear(null, null, this);
   }
}
