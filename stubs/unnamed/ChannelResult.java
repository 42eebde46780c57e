/*
 * Stand-in name for Flutter's MethodChannel.Result, as some plugins call it: the same thing as
 * MethodResult (the replies that MethodChannel hands to handlers are of this type too).
 */
package unnamed;

public interface ChannelResult extends MethodResult {
}
