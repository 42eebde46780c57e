/*
 * Continuation for a suspended getString call on the registrar. When resumed, it stores the
 * resumed value in result, sets the top bit of state, and calls getString again with null
 * arguments and itself, so the registrar's state machine resumes from where it suspended.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetStringContinuation extends ContinuationImpl {

  /* synthetic */ public Object result;
  public int state;
  /* synthetic */ public final SharedPreferencesAsyncApiRegistrar registrar;

  public GetStringContinuation(
      SharedPreferencesAsyncApiRegistrar registrar, Continuation continuation) {
    super(continuation);
    this.registrar = registrar;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // Flags the state machine as resumed.
    this.state |= 1 << 31;
    return registrar.getString(null, null, this);
  }
}
