/*
 * Stand-in for the throw protobuf-lite's primitive lists make when a grown capacity overflows.
 */
package unnamed;

public final class ListOverflow {
    private ListOverflow() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
