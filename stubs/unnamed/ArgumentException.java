/*
 * Stand-in for webview_flutter_android's AndroidWebKitError: an error with a code, a message and
 * details, as pigeon hands it between Dart and the platform.
 */
package unnamed;

public final class ArgumentException extends RuntimeException {
    public final String code;
    public final Object details;

    public ArgumentException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
