/*
 * Stand-in for Flutter's MethodChannel under its own name: the same thing as unnamed.MethodChannel, with
 * the result and handler types nested as Flutter has them (the replies the channel hands out are of the
 * nested Result type).
 */
package io.flutter.plugin.common;

import unnamed.BinaryMessenger;
import unnamed.MethodCall;
import unnamed.MethodResult;

public class MethodChannel extends unnamed.MethodChannel {
    public interface Result extends MethodResult {
    }

    public interface MethodCallHandler extends unnamed.MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);

        @Override
        default void onMethodCall(MethodCall call, MethodResult result) {
            onMethodCall(call, (Result) result);
        }
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }
}
