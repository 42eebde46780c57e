/*
 * Stand-in for webview_flutter_android's WebViewClientProxyApi.WebViewClientImpl: the WebViewClient
 * whose callbacks DispatchRunnable2 (kinds 17 to 19 and default) forwards to Dart.
 */
package unnamed;

public final class WebViewClientHandler {
    /** The tag the proxy API logs missing-instance errors under. */
    public static final int instanceTag = 0;

    public final InstanceHolder instanceHolder;

    public WebViewClientHandler(InstanceHolder instanceHolder) {
        this.instanceHolder = instanceHolder;
    }
}
