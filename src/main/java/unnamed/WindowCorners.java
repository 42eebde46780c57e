/*
 * Static helpers that each forward one call to an Android platform API: reading the four rounded
 * display corners from window insets, building camera2 extension-session, input and
 * multi-resolution stream configurations, and flagging a notification action as needing
 * authentication. They keep no state, so they can be called independently and in any order.
 */
package unnamed;

import android.app.Notification;
import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.params.ExtensionSessionConfiguration;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.util.ArrayList;

/*
 * Thin wrappers around Android API calls.
 */
public abstract class WindowCorners {

    public static RoundedCorner getTopLeftCorner(WindowInsets insets) { return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT); }

    public static RoundedCorner getTopRightCorner(WindowInsets insets) { return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT); }

    public static RoundedCorner getBottomLeftCorner(WindowInsets insets) { return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT); }

    public static RoundedCorner getBottomRightCorner(WindowInsets insets) { return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT); }

    public static ExtensionSessionConfiguration createExtensionSessionConfiguration(
            int extension,
            ArrayList outputs,
            CallbackExecutor executor,
            CameraExtensionSession.StateCallback callback
    ) {
        // The raw outputs list and the executor are passed straight to the platform constructor
        // without being checked or copied here.
        return new ExtensionSessionConfiguration(extension, outputs, executor, callback);
    }

    public static InputConfiguration createInputConfiguration(int format, ArrayList streamInfos) {
        // The argument order is swapped on purpose: this helper takes the format first, but the
        // platform constructor takes the stream list first.
        return new InputConfiguration(streamInfos, format);
    }

    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(
            int width, int height, String physicalCameraId) {
        return new MultiResolutionStreamInfo(width, height, physicalCameraId);
    }

    public static void noop() {}

    public static void requireAuthentication(Notification.Action.Builder builder) {
        // This helper only ever sets the flag to true; it gives no way to clear it.
        builder.setAuthenticationRequired(true);
    }
}
