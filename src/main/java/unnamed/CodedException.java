/*
 * A failure that carries the error code Dart is answered with.
 */
package unnamed;

public final class CodedException extends RuntimeException {
    public final String code;

    public CodedException(String code, String message) {
        super(message);
        this.code = code;
    }
}
