/*
 * Event that adds a mutable timestamp field to BaseEvent.
 */
package unnamed;

public final class TimedEvent extends BaseEvent {

    //时间
    public long timestamp;
}
