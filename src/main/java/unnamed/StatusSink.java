/*
 * The listener of an AudioStreamPlayer: the AudioPlayer whose channel carries the stream's events.
 */
package unnamed;

public final class StatusSink {
    public final AudioPlayer player;

    public StatusSink(AudioPlayer player) {
        this.player = player;
    }
}
