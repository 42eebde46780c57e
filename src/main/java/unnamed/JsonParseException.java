/*
 * Text handed to JsonCodec.parse is not exactly one JSON value.
 */
package unnamed;

public final class JsonParseException extends Exception {
    public JsonParseException(String message) {
        super(message);
    }
}
