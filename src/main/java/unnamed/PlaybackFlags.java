/*
 * The state flags of a pending system input-method snapshot dialog: stopped once the user let the
 * snapshot go ahead, playing once the dialog has been answered. A snapshot that finds the dialog not
 * let go ahead, or already answered, ends as "cancelled".
 */
package unnamed;

public final class PlaybackFlags {
    public boolean playing;
    public boolean stopped;
}
