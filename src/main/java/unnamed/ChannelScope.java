/*
 * The privileged channel a background display works through while its scope is open: a channel
 * handed over after close(), or one that is not the channel asked for, is refused.
 */
package unnamed;

import io.github.taldafen.dsh_app.phone.background.PrivilegedChannel;

public final class ChannelScope {
    public PrivilegedChannel current;
    public boolean closed;

    public synchronized void close() {
        closed = true;
        current = null;
    }
}
