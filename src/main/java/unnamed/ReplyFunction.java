/*
 * Answers a skill-draft call with its response map: the answer is posted to the phone channel's
 * main thread (DispatchRunnable2 kind 10), where a map made for an owner that has since been
 * replaced goes out as a stale error instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReplyFunction implements Function1 {
    public final PhoneChannelHandler handler;
    public final EditOwner owner;
    public final ReplySink sink;

    public ReplyFunction(PhoneChannelHandler handler, EditOwner owner, ReplySink sink) {
        this.handler = handler;
        this.owner = owner;
        this.sink = sink;
    }

    @Override
    public Object invoke(Object map) {
        handler.mainHandler.post(new DispatchRunnable2(handler, owner, sink, map, 10));
        return Unit.INSTANCE;
    }
}
