/*
 * An activity the helper opened on a background display to probe it: its display and whether its
 * window is attached.
 */
package io.github.taldafen.dsh_app.phone.background;

public final class ProbeActivitySession {
    public final String id;
    public final int displayId;
    public volatile boolean attached;

    public ProbeActivitySession(String id, int displayId) {
        this.id = id;
        this.displayId = displayId;
    }

    /** The session for the log. */
    public static Object describe(ProbeActivitySession session) {
        return "probe " + session.id + " on display " + session.displayId
                + (session.attached ? " (attached)" : " (detached)");
    }
}
