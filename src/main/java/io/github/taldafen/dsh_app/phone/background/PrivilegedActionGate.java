/*
 * Orders privileged actions: select() starts a new epoch (the newest action wins), snapshot()
 * reads the current one. Work queued under an epoch checks it is still current before acting.
 */
package io.github.taldafen.dsh_app.phone.background;

import java.util.concurrent.atomic.AtomicLong;

public final class PrivilegedActionGate {
    private final AtomicLong epoch = new AtomicLong();

    public final long select() {
        return epoch.incrementAndGet();
    }

    public final long snapshot() {
        return epoch.get();
    }

    public final boolean isCurrent(long value) {
        return epoch.get() == value;
    }
}
