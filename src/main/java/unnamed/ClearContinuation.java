package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;

public final class ClearContinuation extends et {
   public Object result;
   public int label;
   public final SharedPreferencesAsyncApiRegistrar registrar;

   public ClearContinuation(SharedPreferencesAsyncApiRegistrar registrar, Continuation continuation) {
      super(continuation);
      this.registrar = registrar;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.registrar.clear(null, null, this);
   }
}
