/*
 * DshService's default-network callback: while its handle is the gate's current one, it records
 * whether the system blocks this app's network and logs each change into the runtime log.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final DshController controller;
    public final Object handle;

    public DefaultNetworkCallback(DshController controller, Object handle) {
        this.controller = controller;
        this.handle = handle;
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        NetworkGate gate = controller.networkGate;
        synchronized (gate) {
            if (gate.handle != handle || gate.blocked == blocked) return;
            gate.blocked = blocked;
        }
        String line = "[dsh-app] network " + (blocked ? "blocked by the system" : "unblocked");
        controller.log(line, "system", line);
    }
}
