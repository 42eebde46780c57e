/*
 * Continuation state for a suspended setDouble call on SharedPreferencesAsyncApiRegistrar: it
 * keeps the resumed result and the state label, and re-enters setDouble when resumed.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetDoubleContinuation extends ContinuationBase {
  public Object result;
  public int label;
  public final SharedPreferencesAsyncApiRegistrar store;

  public SetDoubleContinuation(SharedPreferencesAsyncApiRegistrar store, Continuation continuation) {
    super(continuation);
    this.store = store;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Marks the call as a resumption of the suspended setDouble.
    this.label |= Integer.MIN_VALUE;
    // The null and 0.0 arguments are passed along with this continuation itself, from which
    // setDouble reads its saved state.
    return this.store.setDouble(null, 0.0, null, this);
  }
}
