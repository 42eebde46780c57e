/*
 * Stand-in for flutter_webrtc's MethodCallHandlerImpl (the plugin's Java side isn't served): its
 * posted completions that answer a pending call with no value.
 */
package com.cloudwebrtc.webrtc;

import com.cloudwebrtc.webrtc.utils.AnyThreadResult;

public final class MethodCallHandlerImpl {
    public static void b(AnyThreadResult result) {
        result.success(null);
    }

    public static void e(AnyThreadResult result) {
        result.success(null);
    }

    public static void f(AnyThreadResult result) {
        result.success(null);
    }
}
