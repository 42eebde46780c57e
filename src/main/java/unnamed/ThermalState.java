/*
 * The performance plugin's thermal state: the last thermal status, whether the app should run light,
 * and since when (uptime) the device has been cooling down. Running light starts at a severe status and
 * ends once the device has stayed below it for the recovery delay.
 */
package unnamed;

import android.os.PowerManager;

public final class ThermalState {
    public static final long RECOVERY_DELAY_MS = 30000L;
    public Integer status;
    public boolean lightweight;
    public Long coolSinceUptimeMs;

    /** Records a new status at the given uptime; true when the payload changed. */
    public final Boolean updateStatus(int newStatus, long uptimeMs) {
        boolean changed = status == null || status != newStatus;
        status = newStatus;
        if (newStatus >= PowerManager.THERMAL_STATUS_SEVERE) {
            changed |= !lightweight || coolSinceUptimeMs != null;
            lightweight = true;
            coolSinceUptimeMs = null;
        } else if (lightweight && coolSinceUptimeMs == null) {
            coolSinceUptimeMs = uptimeMs;
            changed = true;
        }
        return changed;
    }

    /** Ends running light once the recovery delay has passed; true when it did. */
    public final boolean isDue(long uptimeMs) {
        if (coolSinceUptimeMs == null || uptimeMs < coolSinceUptimeMs + RECOVERY_DELAY_MS) {
            return false;
        }
        lightweight = false;
        coolSinceUptimeMs = null;
        return true;
    }
}
