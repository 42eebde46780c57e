/*
 * Sends a stream's "play" event ({what, stream id}) to Dart through the player's channel.
 */
package unnamed;

public final class PlaybackEvents {
    private PlaybackEvents() {
    }

    public static void send(AudioPlayer player, AudioStreamPlayer stream, String what) {
        player.emit("play", new EventEntry[]{new EventEntry("what", what), new EventEntry("", stream.streamId)});
        player.flush();
    }
}
