/*
 * Delivers a finished Result to a MethodResult callback when run. A success value goes to success,
 * and a failure is turned into an error code. The exception is a permission failure that the
 * MediaSavePlugin can still act on: then the plugin is asked to request permission, with the
 * original arguments and fallback, instead of reporting an error.
 */
package unnamed;

import java.util.Map;

import kotlin.Result;

public final class ResultCallbackRunnable implements Runnable {
    
    public final Object result;
    public final MethodResult callback;
    /**
     * When true, permission failures are reported as errors and no permission request is made.
     */
    public final boolean allowFallback;
    public final MediaSavePlugin store;
    public final Object arguments;
    public final Thunk fallback;
    public ResultCallbackRunnable(Object result, MethodResult callback, boolean allowFallback, MediaSavePlugin store, Object arguments, Thunk fallback) {
        this.result = result;
        this.callback = callback;
        this.allowFallback = allowFallback;
        this.store = store;
        this.arguments = arguments;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        Map extensions = MediaSavePlugin.GALLERY_MIME_EXTENSIONS;
        Object value = this.result;
        // Only a Result.Failure yields an exception; any other value counts as success.
        Throwable e = (value instanceof Result.Failure ? ((Result.Failure) value).exception : null);
        boolean permissionDenied = false;
        if (e instanceof SecurityException) {
            permissionDenied = true;
        } else if (e instanceof CodedException) {
            permissionDenied = ObjectChecks.areEqual(((CodedException) e).code, "permission");
        }
        MethodResult sink = this.callback;
        if (e == null) {
            if (value instanceof Result.Failure) {
                value = null;
            }
            sink.success(value);
        } else {
            if (permissionDenied && !this.allowFallback) {
                MediaSavePlugin mediaSavePlugin = this.store;
                // The request path is taken when an activity is bound or permission requests are
                // already pending; otherwise the error is reported below.
                if (mediaSavePlugin.activityBinding != null || !mediaSavePlugin.permissionManager.pending.isEmpty()) {
                    // Returning here leaves the callback to requestPermission, and this runnable
                    // sends it no error.
                    mediaSavePlugin.requestPermission(sink, this.arguments, this.fallback);
                    return;
                }
            }
            // A CodedException keeps its own code, a SecurityException becomes "permission" and
            // anything else becomes "failed". For example, an IOException with no message gives
            // error("failed", "IOException", null).
            if (e instanceof CodedException) {
                sink.error(((CodedException) e).code, e.getMessage(), null);
            } else if (e instanceof SecurityException) {
                sink.error("permission", e.getMessage(), null);
            } else {
                Object message = e.getMessage();
                if (message == null) {
                    message = e.getClass().getSimpleName();
                }
                sink.error("failed", (String) message, null);
            }
        }
    }
}
