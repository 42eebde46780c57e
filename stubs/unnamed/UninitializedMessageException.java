/*
 * Stand-in for protobuf-lite's UninitializedMessageException: build() found a required field unset.
 */
package unnamed;

public final class UninitializedMessageException extends RuntimeException {
    public UninitializedMessageException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
