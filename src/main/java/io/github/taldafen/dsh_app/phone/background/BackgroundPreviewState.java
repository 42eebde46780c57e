/*
 * Which preview of a background display the helper shows: each preview request takes a Ticket, and
 * only the newest ticket is still current; the one shown last is kept.
 */
package io.github.taldafen.dsh_app.phone.background;

public final class BackgroundPreviewState {
    private long generation;
    public Ticket shown;

    public static final class Ticket {
        public final long generation;
        public final int displayId;

        Ticket(long generation, int displayId) {
            this.generation = generation;
            this.displayId = displayId;
        }
    }

    public synchronized Ticket issue(int displayId) {
        return new Ticket(++generation, displayId);
    }

    public synchronized boolean isCurrent(Ticket ticket) {
        return ticket.generation == generation;
    }
}
