/*
 * Stand-in name for Flutter's EventChannel.EventSink, as some plugins call it: the same thing as
 * EventChannel.EventSink (the sinks that EventChannel hands out are of this type too).
 */
package unnamed;

public interface EventSink3 extends EventChannel.EventSink {
}
