/*
 * The voice call's microphone capture: bridge is the sink whose AudioPlayer carries its events
 * (mic level, capture errors) to Dart.
 */
package unnamed;

public final class AudioCapture {
    public final StatusSink bridge;

    public AudioCapture(StatusSink bridge) {
        this.bridge = bridge;
    }
}
