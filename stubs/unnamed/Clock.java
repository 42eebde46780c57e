/*
 * Stand-in for datatransport's time Clock: getTime() is in milliseconds.
 */
package unnamed;

public interface Clock {
    long getTime();
}
