/*
 * Continuation object for the registrar's suspending setBool. invokeSuspend stores the resumed
 * value in result, sets the sign bit of label, and calls setBool again with this object as the
 * continuation.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetBoolContinuation extends ContinuationBase {
   /**
    * Holds the value passed to the latest invokeSuspend call.
    */
   public Object result;
   public int label;
   public final SharedPreferencesApiRegistrar registrar;

   public SetBoolContinuation(SharedPreferencesApiRegistrar registrar, Continuation continuation) {
      super(continuation);
      this.registrar = registrar;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks the continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      return this.registrar.setBool((String)null, false, (Continuation)this);
   }
}
