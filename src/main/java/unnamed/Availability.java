/*
 * Whether what the runtime was asked about can be used in the current engine run.
 */
package unnamed;

public enum Availability {
    AVAILABLE,
    UNAVAILABLE
}
