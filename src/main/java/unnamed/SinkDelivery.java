/*
 * Hands a value to an event sink, posted to the main thread (DispatchingCallable kind 13 posts the
 * launch-splash state this way; kind 1 is that delivery).
 */
package unnamed;

public final class SinkDelivery implements Runnable {
    public final EventSink sink;
    public final Object value;
    public final int kind;

    public SinkDelivery(EventSink sink, Object value, int kind) {
        this.sink = sink;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        sink.success(value);
    }
}
