/*
 * Stand-in for mobile_scanner's AlreadyStarted: start was called while the scanner runs.
 */
package unnamed;

public final class AlreadyStartedException extends Exception {
}
