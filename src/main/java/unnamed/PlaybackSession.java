/*
 * A voice session's playback: its player, once made, and whether it is playing.
 */
package unnamed;

public final class PlaybackSession {
    public Object player;
    public boolean playing;
}
