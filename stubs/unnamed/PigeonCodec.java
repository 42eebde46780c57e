/*
 * Stand-in for the pigeon-generated message codec of webview_flutter_android's proxy APIs.
 */
package unnamed;

public final class PigeonCodec extends StandardMessageCodec {
}
