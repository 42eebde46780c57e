/*
 * Stand-in for flutter_webrtc's AnyThreadSink (the plugin's Java side isn't served): an event sink
 * that may be fed from any thread; each event reaches the wrapped sink on the main thread.
 */
package com.cloudwebrtc.webrtc.utils;

import android.os.Handler;
import android.os.Looper;

import unnamed.EventChannel;

public final class AnyThreadSink implements EventChannel.EventSink {
    public final EventChannel.EventSink sink;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadSink(EventChannel.EventSink sink) {
        this.sink = sink;
    }

    @Override
    public void success(Object event) {
        post(() -> sink.success(event));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        post(() -> deliverError(this, errorCode, errorMessage, errorDetails));
    }

    @Override
    public void endOfStream() {
        post(sink::endOfStream);
    }

    /** The posted error. */
    public static void deliverError(AnyThreadSink self, String errorCode, String errorMessage, Object errorDetails) {
        self.sink.error(errorCode, errorMessage, errorDetails);
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
