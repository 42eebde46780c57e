/*
 * Whether the privileged helper is kept running between tasks, and for which background mode.
 * Changing it hands out a Ticket: the work of the change (stopping or starting what is kept),
 * done when the ticket is released, once.
 */
package io.github.taldafen.dsh_app.phone.background;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PrivilegedKeepState {
    public String keptMode;

    public static final class Ticket {
        private final AtomicBoolean released = new AtomicBoolean();
        private final Runnable work;

        public Ticket(Runnable work) {
            this.work = work;
        }

        public final void release() {
            if (released.compareAndSet(false, true)) {
                work.run();
            }
        }
    }
}
