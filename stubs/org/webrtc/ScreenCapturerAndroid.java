/*
 * Stand-in for WebRTC's ScreenCapturerAndroid (WebRTC isn't served): stopCapture is its stop step, which
 * releases the virtual display and stops the media projection.
 */
package org.webrtc;

import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid {
    public VirtualDisplay virtualDisplay;
    public MediaProjection mediaProjection;

    public static void stopCapture(ScreenCapturerAndroid capturer) {
        if (capturer.virtualDisplay != null) {
            capturer.virtualDisplay.release();
            capturer.virtualDisplay = null;
        }
        if (capturer.mediaProjection != null) {
            capturer.mediaProjection.stop();
            capturer.mediaProjection = null;
        }
    }
}
