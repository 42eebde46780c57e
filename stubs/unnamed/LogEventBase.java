/*
 * Stand-in for datatransport's LogEvent, the abstract AutoValue type LogEvent implements.
 */
package unnamed;

public abstract class LogEventBase {
}
