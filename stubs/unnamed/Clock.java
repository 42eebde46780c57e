/*
 * Stand-in for datatransport's time Clock under its R8 name: a() is getTime(), in milliseconds.
 */
package unnamed;

public interface Clock {
    long a();
}
