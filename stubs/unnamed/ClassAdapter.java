/*
 * Stand-in for what a ClassAdapterRegistry hands out (its library is not identified here; used as a
 * type only).
 */
package unnamed;

public interface ClassAdapter {
}
