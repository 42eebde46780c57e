/*
 * Stand-in for the reply lambdas pigeon generates for a proxy API callback sent to Dart. The reply
 * is the list pigeon answers with: one element on success, or (code, message, details) on error; no
 * reply at all means the channel could not be reached. The outcome goes to the wrapped callback as
 * a kotlin Result (a value, or a failure). The kind is the callback's place in the generated code.
 */
package unnamed;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ReplyAdapter implements BasicMessageChannel.Reply {
    public final int kind;
    public final Object callback;

    public ReplyAdapter(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void reply(Object reply) {
        Object result;
        if (!(reply instanceof List)) {
            result = ResultKt.createFailure(new ArgumentException("channel-error", "Unable to establish connection on channel.", ""));
        } else {
            List list = (List) reply;
            if (list.size() > 1) {
                result = ResultKt.createFailure(new ArgumentException((String) list.get(0), (String) list.get(1), list.get(2)));
            } else {
                result = Unit.INSTANCE;
            }
        }
        ((Function1) callback).invoke(result);
    }
}
