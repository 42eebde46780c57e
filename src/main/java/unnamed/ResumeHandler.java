/*
 * Runs one of three cancellation actions chosen by kind. Kind 0 disposes a DisposableHandle, kind
 * 1 passes the cause to a one-argument function, and any other kind resumes an awaiting
 * continuation with the job's final state.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

public final class ResumeHandler extends CancelHandler {
    public final int kind;
    public final Object target;

    public ResumeHandler(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind answers false, so no instance of this handler is ever skipped.
     */
    @Override
    public final boolean shouldSkip() {
        switch (kind) {
            case 0: return false;
            case 1: return false;
            default: return false;
        }
    }

    @Override
    public final void handleCancellation(Throwable cause) {
        switch (kind) {
            case 0: {
                ((DisposableHandle) target).dispose();
                break;
            }
            case 1: {
                ((OneArgFunction) target).invoke(cause);
                break;
            }
            default: {
                // The cause argument is not used in this branch; the outcome is read from the job
                // state instead. A FailureState resumes the continuation with a failure wrapping
                // its cause, and anything else resumes it with the unboxed value.
                JobCore state = getState();
                Object value = JobCore.stateUpdater.get(state);
                ResultSink continuation = (AwaitingContinuation) target;
                boolean cancelled = value instanceof FailureState;
                if (cancelled) {
                    FailureState error = (FailureState) value;
                    Object exception = ResultKt.createFailure(error.cause);
                    continuation.resumeWith(exception);
                } else {
                    Object data = JobStates.unbox(value);
                    continuation.resumeWith(data);
                }
                break;
            }
        }
    }
}
