/*
 * Suspension state for SharedPreferencesAsyncApiRegistrar.setEncodedStringList. invokeSuspend
 * saves the resumed value in result and sets the top bit of label. It then re-enters
 * setEncodedStringList with null for the first three arguments and this object as the
 * continuation.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;

public final class RegistrarContinuation extends ContinuationBase {

    public Object result;
    public int label;

    public final SharedPreferencesAsyncApiRegistrar registrar;

    public RegistrarContinuation(SharedPreferencesAsyncApiRegistrar registrar, Continuation continuation) {
        super(continuation);
        this.registrar = registrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.registrar.setEncodedStringList(null, null, null, this);
    }
}
