package unnamed;

import android.webkit.JavascriptInterface;

public final class JsMessageBridge {
    public final EventSink sink;

    public JsMessageBridge(EventSink eventSink) {
        this.sink = eventSink;
    }

    @JavascriptInterface
    public final void postMessage(final String str) {
        // Oversized messages are dropped.
        if (str.length() > 4096) {
            return;
        }
        final EventSink eventSink = this.sink;
        eventSink.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                EventSink.deliver$lambda$0(eventSink, str);
            }
        });
    }
}
