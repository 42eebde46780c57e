/*
 * Stand-in for datatransport's Event, the abstract AutoValue type Event implements.
 */
package unnamed;

public abstract class EventBase {
}
