/*
 * Stand-in for datatransport's BatchedLogRequest, the abstract AutoValue type BatchedLogRequest
 * implements.
 */
package unnamed;

public abstract class LogRequestBase {
}
