/*
 * Handed with a near/far change, by kind: 0 tells whether that reading is still the sensor's
 * latest (a later opposite reading makes it stale).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProximityReply implements Function0 {
    public final ProximitySensorListener listener;
    public final boolean near;
    public final int kind;

    public ProximityReply(ProximitySensorListener listener, boolean near, int kind) {
        this.listener = listener;
        this.near = near;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.near).equals(this.listener.latestValue);
    }
}
