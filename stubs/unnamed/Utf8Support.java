/*
 * Stand-in for protobuf-lite's Utf8: holds the processor that checks UTF-8 byte ranges.
 */
package unnamed;

public final class Utf8Support {
    public static final Utf8Validation processor = new Utf8Validation();

    private Utf8Support() {
    }
}
