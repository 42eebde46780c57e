/*
 * Stand-in for datatransport's Priority, an event's priority and the key of the scheduler's backoff
 * settings (its values are not used here).
 */
package unnamed;

public enum ConfigKey {
}
