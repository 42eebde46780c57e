/*
 * Stand-in for flutter_webrtc's AnyThreadResult (the plugin's Java side isn't served): a method result
 * that may be answered from any thread; the answer reaches the wrapped result on the main thread.
 */
package com.cloudwebrtc.webrtc.utils;

import android.os.Handler;
import android.os.Looper;

import unnamed.MethodResult;

public final class AnyThreadResult implements MethodResult {
    public final MethodResult result;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadResult(MethodResult result) {
        this.result = result;
    }

    @Override
    public void success(Object value) {
        post(() -> result.success(value));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        post(() -> deliverError(this, errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        post(result::notImplemented);
    }

    /** The posted error. */
    public static void deliverError(AnyThreadResult self, String errorCode, String errorMessage, Object errorDetails) {
        self.result.error(errorCode, errorMessage, errorDetails);
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
