/*
 * Told by the system of each thermal status change: records it for the plugin's attachment it was made
 * for, re-arms the recovery check and sends the new payload when it changed.
 */
package unnamed;

import android.os.PowerManager;
import android.os.SystemClock;

public final class ThermalCallback implements PowerManager.OnThermalStatusChangedListener {
    public final ThermalStatusPlugin plugin;
    public final long generation;

    public ThermalCallback(ThermalStatusPlugin plugin, long generation) {
        this.plugin = plugin;
        this.generation = generation;
    }

    @Override
    public final void onThermalStatusChanged(int status) {
        ThermalStatusPlugin plugin = this.plugin;
        if (!plugin.thermal$attached || plugin.thermal$generation != generation) {
            return;
        }
        boolean changed = plugin.thermalState.updateStatus(status, SystemClock.uptimeMillis());
        plugin.scheduleRecoveryCheck();
        if (changed) {
            plugin.sendPayload();
        }
    }
}
