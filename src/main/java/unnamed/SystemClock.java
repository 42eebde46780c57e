/*
 * The monotonic clock under the name TimedTaskRunner gives it: a thin subtype of MonotonicClock.
 */
package unnamed;

public final class SystemClock extends MonotonicClock {
}
