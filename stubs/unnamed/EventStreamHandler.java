/*
 * Stand-in name for Flutter's EventChannel.StreamHandler as some plugins write it: onListen gets the
 * sink under the EventSink name (the sinks that EventChannel hands out are of that type too).
 */
package unnamed;

public interface EventStreamHandler extends EventChannel.StreamHandler {
    void onListen(Object arguments, EventSink events);

    @Override
    default void onListen(Object arguments, EventChannel.EventSink events) {
        onListen(arguments, (EventSink) events);
    }
}
