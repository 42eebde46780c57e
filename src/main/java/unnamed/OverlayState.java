/*
 * What decides whether the pet is shown: switched on, shown even over full-screen apps, put away by
 * the user, hidden until a time, plus its bubble and the time of the last interaction.
 */
package unnamed;

public final class OverlayState {
    public boolean enabled = true;
    public boolean alwaysShow;
    public boolean userHidden;
    public long autoHiddenUntil;
    public long lastInteraction;
    public final BubbleCache bubbles = new BubbleCache();
    /** The app's conversation the pet speaks for: its host, session and the hosts it can switch to. */
    public PetSession session;

    public final void markInteraction(long now) {
        this.lastInteraction = now;
    }
}
