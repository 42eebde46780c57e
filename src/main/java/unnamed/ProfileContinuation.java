/*
 * Suspension state for ProfileRegistrar.fetch. invokeSuspend records the resumed value in result,
 * sets the top bit of label, then calls fetch again with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ProfileContinuation extends ContinuationBase {

    public Object result;
    public int label;

    public final ProfileRegistrar registrar;

    public ProfileContinuation(ProfileRegistrar registrar, Continuation continuation) {
        super(continuation);
        this.registrar = registrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.registrar.fetch(null, this);
    }
}
