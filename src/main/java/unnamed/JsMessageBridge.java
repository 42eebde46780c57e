/*
 * Exposes postMessage to JavaScript in a WebView and passes each accepted message to a sink on the
 * sink's handler thread.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public final class JsMessageBridge {
    public final JsMessageSink sink;

    public JsMessageBridge(JsMessageSink eventSink) {
        this.sink = eventSink;
    }

    @JavascriptInterface
    public final void postMessage(final String str) {
        // Oversized messages are dropped.
        if (str.length() > 4096) {
            return;
        }
        final JsMessageSink eventSink = this.sink;
        // JavaScript interface calls arrive on a WebView background thread, so delivery is posted
        // to the sink's handler.
        eventSink.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                JsMessageSink.deliver(eventSink, str);
            }
        });
    }
}
