/*
 * Stand-in for kotlinx-coroutines' JobSupport under an R8 name: a job that is new (not started),
 * active, or complete with a final value or a FailureState. Completing runs every registered handler
 * once, after the state is set; a handler registered on a complete job runs at once. A failure that is
 * not a cancellation goes to the parent (handleChildFailure) or, if the parent does not take it, to
 * handleJobException. stateUpdater reads the state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public class JobCore implements ContextElement {
    /** The key of a job in a coroutine context. */
    public static final ContextKey KEY = new ContextKey() {
    };

    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobCore.class, Object.class, "state");

    public volatile Object state;
    private JobCore parent;

    public JobCore(boolean active) {
        this.state = new JobStates.Incomplete(active);
    }

    public final void initParentJob(JobCore parentJob) {
        if (parentJob == null) {
            return;
        }
        parentJob.start();
        parent = parentJob;
        parentJob.invokeOnCompletion(new ResumeHandler(1, (OneArgFunction) cause -> {
            if (cause != null) {
                cancel(cause instanceof CancellationException ? (CancellationException) cause
                        : (CancellationException) new CancellationException("Parent job failed").initCause((Throwable) cause));
            }
            return Unit.INSTANCE;
        }));
    }

    public final boolean isActive() {
        Object current = state;
        return current instanceof JobStates.Incomplete && ((JobStates.Incomplete) current).active;
    }

    public final boolean isCompleted() {
        return !(state instanceof JobStates.Incomplete);
    }

    /** Starts a job created not active; onStart runs once, on the start that activates it. */
    public final boolean start() {
        synchronized (this) {
            Object current = state;
            if (!(current instanceof JobStates.Incomplete) || ((JobStates.Incomplete) current).active) {
                return false;
            }
            ((JobStates.Incomplete) current).active = true;
        }
        onStart();
        return true;
    }

    public void onStart() {
    }

    public final DisposableHandle invokeOnCompletion(CancelHandler handler) {
        synchronized (this) {
            Object current = state;
            if (current instanceof JobStates.Incomplete) {
                handler.job = this;
                ((JobStates.Incomplete) current).handlers.add(handler);
                return handler;
            }
        }
        handler.job = this;
        handler.handleCancellation(causeOf(state));
        return handler;
    }

    final synchronized void removeHandler(CancelHandler handler) {
        Object current = state;
        if (current instanceof JobStates.Incomplete) {
            ((JobStates.Incomplete) current).handlers.remove(handler);
        }
    }

    /** Completes the job with the proposed final state; false when it was already complete. */
    public final boolean makeCompleting(Object proposed) {
        ArrayList<CancelHandler> handlers;
        synchronized (this) {
            Object current = state;
            if (!(current instanceof JobStates.Incomplete)) {
                return false;
            }
            handlers = ((JobStates.Incomplete) current).handlers;
            state = JobStates.box(proposed);
        }
        Throwable cause = causeOf(proposed);
        if (cause != null && !(cause instanceof CancellationException) && !((FailureState) proposed).handled) {
            JobCore parentJob = parent;
            if (parentJob == null || !parentJob.handleChildFailure(cause)) {
                handleJobException(cause);
            }
        }
        for (CancelHandler handler : handlers) {
            handler.handleCancellation(cause);
        }
        afterCompletion(state);
        return true;
    }

    public final boolean cancel(CancellationException cause) {
        return makeCompleting(new FailureState(cause != null ? cause : new CancellationException("Job was cancelled"), false));
    }

    /** A child failed: the job fails with it and takes it over. */
    public boolean handleChildFailure(Throwable cause) {
        cancel((CancellationException) new CancellationException("Child job failed").initCause(cause));
        return true;
    }

    public boolean handleJobException(Throwable exception) {
        return false;
    }

    public void afterCompletion(Object finalState) {
    }

    /** await: the value at once if complete, else suspends the caller until the job completes. */
    public final Object awaitInternal(Continuation continuation) {
        Object current = state;
        if (!(current instanceof JobStates.Incomplete)) {
            return valueOf(current);
        }
        AwaitingContinuation awaiting = new AwaitingContinuation(continuation);
        invokeOnCompletion(new ResumeHandler(2, awaiting));
        return awaiting.getResult();
    }

    /** The value of a completed job, or its failure thrown. */
    public final Object getCompleted() {
        Object current = state;
        if (current instanceof JobStates.Incomplete) {
            throw new IllegalStateException("This job has not completed yet");
        }
        return valueOf(current);
    }

    private static Object valueOf(Object finalState) {
        if (finalState instanceof FailureState) {
            JobCore.<RuntimeException>sneakyThrow(((FailureState) finalState).cause);
        }
        return JobStates.unbox(finalState);
    }

    private static Throwable causeOf(Object finalState) {
        return finalState instanceof FailureState ? ((FailureState) finalState).cause : null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public CoroutineContext.Key getKey() {
        return KEY;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
