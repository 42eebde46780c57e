/*
 * Stand-in for flutter_webrtc's MediaRecorderImpl (the plugin's Java side isn't served): no
 * recording runs here, so stopping one only hands on to what follows it.
 */
package com.cloudwebrtc.webrtc.record;

public final class MediaRecorderImpl {
    /** The posted end of stopRecording: runs the step that waits for the recording to end. */
    public static void finishStopRecording(MediaRecorderImpl recorder, Runnable onStopped) {
        onStopped.run();
    }
}
