/*
 * Turns proximity readings into a near/far boolean with a dead band between thresholds. It reports
 * to the callback only when the state differs from the last one reported.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ProximitySensorListener implements SensorEventListener {
    public boolean registered;
    public Boolean latestValue;
    public Boolean lastReported;
    public final SensorManager sensorManager;
    public final ProximityCallback callback;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        boolean z;
        float f = sensorEvent.values[0];
        // Near at or below 45, far at or above 450; readings in between are ignored.
        if (f <= 45.0f) {
            z = true;
        } else {
            // Example: 30 means near, 500 means far, and 200 returns without touching any state,
            // so the previous state holds.
            if (!(f >= 450.0f)) {
                return;
            }
            z = false;
        }
        Boolean valueOf = Boolean.valueOf(z);
        // Stored on every decisive reading, even when it matches what was already reported.
        this.latestValue = valueOf;
        boolean booleanValue = valueOf.booleanValue();
        // lastReported starts null, so the first decisive reading is always reported.
        if (!valueOf.equals(this.lastReported)) {
            this.lastReported = valueOf;
            ProximityReply reply = new ProximityReply(this, booleanValue, 0);
            this.callback.invoke(valueOf, reply);
        }
    }

    public ProximitySensorListener(SensorManager sensorManager, ProximityCallback callback) {
        this.sensorManager = sensorManager;
        this.callback = callback;
    }
}
