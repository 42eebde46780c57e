/*
 * Kotlin suspend lambda that stores one long in SharedPreferences for the given options. create
 * copies the captured config, options, key and value into a new instance bound to the completion.
 * invoke builds that instance and runs invokeSuspend, which rethrows a failed incoming result
 * before writing.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SetLongCoroutine extends SuspendLambda implements SuspendFunction2 {
   public final SharedPreferencesAsyncApiRegistrar config;
   public final SharedPreferencesPigeonOptions options;
   public final String key;
   public final long value;

   public SetLongCoroutine(SharedPreferencesAsyncApiRegistrar config, SharedPreferencesPigeonOptions options, String key, long value, Continuation continuation) {
      super(2, continuation);
      this.config = config;
      this.options = options;
      this.key = key;
      this.value = value;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      String key = this.key;
      long value = this.value;
      return new SetLongCoroutine(this.config, this.options, key, value, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The suspension marker is not used, because the body completes without suspending.
      CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      // apply() updates the in-memory preferences at once and writes to disk asynchronously.
      SharedPreferencesAsyncApiRegistrar.getPreferences(this.config, this.options).edit().putLong(this.key, this.value).apply();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call goes through create to get a fresh coroutine, so the same lambda object can be
      // invoked repeatedly.
      return ((SetLongCoroutine)this.create((TaskScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
