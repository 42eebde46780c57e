/*
 * Holds a deferred call to a ShizukuChannel with a fixed bundle, packaged as a Function0 so that
 * it can be handed off and run later. invoke picks the call from kind and returns that call's
 * result.
 */
package unnamed;

import android.os.Bundle;

import io.github.taldafen.dsh_app.phone.background.ShizukuChannel;

public final class ShizukuChannelAction implements Function0 {

    public final int kind;

    public final Bundle bundle;
    public final ShizukuChannel channel;

    public ShizukuChannelAction(ShizukuChannel shizukuChannel, Bundle bundle, int i) {
        this.kind = i;
        this.channel = shizukuChannel;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 calls callWithBundle; every other value, negative ones included, runs
        // queryWithBundle.
        switch (this.kind) {
            case 0:
                ShizukuChannel shizukuChannel = this.channel;
                Bundle bundle = this.bundle;
                return ShizukuChannel.callWithBundle(shizukuChannel, bundle);
            default:
                ShizukuChannel shizukuChannel2 = this.channel;
                Bundle bundle2 = this.bundle;
                return ShizukuChannel.queryWithBundle(shizukuChannel2, bundle2);
        }
    }
}
