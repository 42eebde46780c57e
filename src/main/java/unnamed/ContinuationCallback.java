/*
 * Answers a dsh/phone method call on the main thread with the outcome handed to it (merged lambdas;
 * kind 0 for setEnabled(false), 1 for status): a value is the reply, a kotlin Result failure
 * becomes an error reply.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContinuationCallback implements Function1 {
    public final PhoneChannelHandler owner;
    public final ChannelResult result;
    public final int kind;

    public ContinuationCallback(PhoneChannelHandler owner, ChannelResult result, int kind) {
        this.owner = owner;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object outcome) {
        owner.mainHandler.post(() -> {
            if (outcome instanceof Result.Failure) {
                Throwable failure = ((Result.Failure) outcome).exception;
                result.error("phoneError", failure.getMessage(), null);
            } else {
                result.success(outcome);
            }
        });
        return Unit.INSTANCE;
    }
}
