/*
 * Posted for the moment a measured stretch of a stream becomes audible: reports its loudness as a
 * "play" event {what: "level", stream id, level} unless the stream has stopped.
 */
package unnamed;

public final class PeakLevelReporter implements Runnable {
    public final AudioStreamPlayer stream;
    public final double level;

    public PeakLevelReporter(AudioStreamPlayer stream, double level) {
        this.stream = stream;
        this.level = level;
    }

    @Override
    public final void run() {
        if (stream.stopped) {
            return;
        }
        AudioPlayer player = stream.listener.player;
        player.emit("play", new EventEntry[]{new EventEntry("what", "level"), new EventEntry("", stream.streamId),
                new EventEntry("level", level)});
        player.flush();
    }
}
