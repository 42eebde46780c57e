/*
 * Stand-in for datatransport's Encoding: the name of the format an event payload is written in.
 */
package unnamed;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
