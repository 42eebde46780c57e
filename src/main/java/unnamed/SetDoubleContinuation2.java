/*
 * Resumes a suspended setDouble call on the shared-preferences registrar. It stores the incoming
 * result and calls setDouble again, passing itself as the continuation.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetDoubleContinuation2 extends ContinuationBase {

    public Object result;
    public final SharedPreferencesApiRegistrar registrar;
    public int state;

    public SetDoubleContinuation2(final SharedPreferencesApiRegistrar registrar, final Continuation continuation) {
        super(continuation);
        this.registrar = registrar;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets the top bit of state and keeps its lower bits; for
        // example, 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.registrar.setDouble(null, 0.0D, this);
    }
}
