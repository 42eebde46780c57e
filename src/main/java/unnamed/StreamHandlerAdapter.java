/*
 * The dsh/phone/preview stream of a PhoneChannelHandler (kind 9): listening with {taskId} selects the
 * task whose background preview the app's dialog shows and registers the dialog as its consumer;
 * cancelling drops the registration.
 */
package unnamed;

import java.util.Map;

public final class StreamHandlerAdapter implements EventChannel.StreamHandler {
    public final int kind;
    public final PhoneChannelHandler owner;

    public StreamHandlerAdapter(int kind, PhoneChannelHandler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink events) {
        Object taskId = arguments instanceof Map ? ((Map) arguments).get("taskId") : null;
        owner.taskId = taskId instanceof Integer || taskId instanceof Long ? ((Number) taskId).longValue() : null;
        owner.eventSink = (EventSink3) events;
        owner.control.backgroundPreview.removeConsumer(owner.consumerKey);
        owner.notifyPreviewConsumer();
    }

    @Override
    public final void onCancel(Object arguments) {
        owner.control.backgroundPreview.removeConsumer(owner.consumerKey);
        owner.eventSink = null;
        owner.taskId = null;
    }
}
