/*
 * A clock of monotonic milliseconds (FunctionAdapter's default kind reads it).
 */
package unnamed;

public class MonotonicClock {
}
