/*
 * Input to a background display: each event (a Bundle such as {"type": "tap", "x", "y"}) goes to
 * the helper as an "input" request for the display.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.os.Bundle;

public final class BackgroundDisplayIo {
    public final BackgroundDisplay display;

    public BackgroundDisplayIo(BackgroundDisplay display) {
        this.display = display;
    }

    /** Sends event to the display; the helper's reply, or null when there is no channel. */
    public static Object handle(BackgroundDisplayIo io, Object event) {
        PrivilegedChannel channel = io.display.channel;
        if (channel == null) {
            return null;
        }
        Bundle request = new Bundle((Bundle) event);
        request.putString("op", "input");
        request.putInt("displayId", io.display.displayId);
        return channel.execute(request);
    }
}
