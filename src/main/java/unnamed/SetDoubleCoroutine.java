/*
 * Suspend lambda that writes one double into SharedPreferences. It captures the registrar,
 * options, key and value; create copies them into a new instance bound to the given continuation,
 * and invoke does create followed by invokeSuspend. It finishes without suspending and returns
 * Unit.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SetDoubleCoroutine extends SuspendLambda implements SuspendFunction2 {
  public final SharedPreferencesAsyncApiRegistrar target;
  public final SharedPreferencesPigeonOptions options;
  public final String key;
  public final double value;

  public SetDoubleCoroutine(SharedPreferencesAsyncApiRegistrar target, SharedPreferencesPigeonOptions options, String key,
      double value, Continuation continuation) {
    super(2, continuation);
    this.target = target;
    this.options = options;
    this.key = key;
    this.value = value;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new SetDoubleCoroutine(target, options, key, value, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
    // Rethrows if the value passed in is a failed Result, so a failure from the caller surfaces
    // before anything is written.
    ResultKt.throwOnFailure(obj);
    // Doubles are stored as their string form.
    SharedPreferencesAsyncApiRegistrar.getPreferences(target, options).edit().putString(key, "" + value).apply();
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((SetDoubleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(
        Unit.INSTANCE);
  }
}
