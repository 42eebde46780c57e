/*
 * Holds resume state for a suspended setDeprecatedStringList call; invokeSuspend stores the result
 * and calls back into that method with itself.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetStringListContinuation extends ContinuationBase {
    public Object response;
    public int labelState;
    public final SharedPreferencesAsyncApiRegistrar registrar;

    public SetStringListContinuation(SharedPreferencesAsyncApiRegistrar sharedPreferencesAsyncApiRegistrar, Continuation continuation) {
        super(continuation);
        this.registrar = sharedPreferencesAsyncApiRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        this.response = response;
        // Sets the sign bit and leaves the lower bits of labelState as they were.
        this.labelState |= Integer.MIN_VALUE;
        return this.registrar.setDeprecatedStringList(null, null, null, this);
    }
}
