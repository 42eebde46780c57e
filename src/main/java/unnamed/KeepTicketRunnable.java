/*
 * Releases a keep ticket on the handler's control executor (merged lambdas; kind 0 from
 * setBackgroundMode, 1 from setEnabled(false)), then lets the status listeners know.
 */
package unnamed;

import io.github.taldafen.dsh_app.phone.background.PrivilegedKeepState;

public final class KeepTicketRunnable implements Runnable {
    public final PhoneChannelHandler owner;
    public final PrivilegedKeepState.Ticket ticket;
    public final int kind;

    public KeepTicketRunnable(PhoneChannelHandler owner, PrivilegedKeepState.Ticket ticket, int kind) {
        this.owner = owner;
        this.ticket = ticket;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ticket.release();
        owner.control.notifyStatusChanged();
    }
}
