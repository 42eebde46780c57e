/*
 * Completes a method-channel reply with a thunk's kotlin Result (SwitchRunnable2 5 and 8, posted to the
 * plugin's Handler): a value is the success answer, a failure the error answer.
 */
package unnamed;

import kotlin.Result;

public final class ResultDelivery implements Runnable {
    public final Object outcome;
    public final MethodResult result;
    public final ErrorHandler2 errorHandler;

    public ResultDelivery(Object outcome, MethodResult result, int kind) {
        this(outcome, result, (ErrorHandler2) null);
    }

    public ResultDelivery(Object outcome, MethodResult result, ErrorHandler2 errorHandler) {
        this.outcome = outcome;
        this.result = result;
        this.errorHandler = errorHandler;
    }

    @Override
    public void run() {
        if (outcome instanceof Result.Failure) {
            ErrorHandler2.replyError(result, ((Result.Failure) outcome).exception);
        } else {
            result.success(outcome);
        }
    }
}
