/*
 * Holds one result that callers can await. complete finishes it with a value and failWith finishes
 * it with a failure, and both go through the inherited makeCompleting. fetchAsync waits for that
 * result, and getSettings offers the same wait as a select clause.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ChannelResultHolder
        extends ChannelBase
        implements DataSource {

    @Override
    public final Object fetchAsync(Continuation continuation) {
        Object r = awaitInternal(continuation);
        // The suspended marker is fetched but not compared with r. If awaitInternal returns the
        // marker, it passes straight back to the caller.
        CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
        return r;
    }

    @Override
    public final SelectClause getSettings() {
        AwaitRegistrar registrar = AwaitRegistrar.INSTANCE;
        // Each helper is checked for three-argument arity before it is wrapped with this holder in
        // the clause.
        ArityChecks.check(3, registrar);
        AwaitResultProcessor processor = AwaitResultProcessor.INSTANCE;
        ArityChecks.check(3, processor);
        return new SelectClause(this, registrar, processor, null, 15, false);
    }

    public final boolean failWith(final Throwable throwable) {
        // Wraps the throwable in a ClosedResult with its first flag false, then finishes the job
        // through the same makeCompleting path that complete uses.
        return makeCompleting(new ClosedResult(false, throwable));
    }

    public ChannelResultHolder() {
        super(true);
        // Null is passed as the parent job.
        initParentJob(null);
    }

    /** complete: the job completes with the value; false when it was already complete. */
    public final boolean complete(Object value) {
        return makeCompleting(value);
    }
}
