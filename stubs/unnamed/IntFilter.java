/*
 * Stand-in for protobuf-lite's Internal.EnumVerifier: whether a number names a value of an enum.
 */
package unnamed;

public interface IntFilter {
    boolean accepts(int number);
}
