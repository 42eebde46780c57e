/*
 * Stand-in for the base of TimedEvent (its library is not identified here).
 */
package unnamed;

public abstract class BaseEvent {
}
