/*
 * Small Function0 bodies chosen by kind: 10 gives the default task state shown on the overlay (no
 * warning raised), 20 gives a fresh nonce for one display of a prompt.
 */
package unnamed;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class AnimationType implements Function0 {
    public final int kind;

    public AnimationType(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 10:
                return new UnlockOptions(false, false, false);
            default:
                return UUID.randomUUID().toString().replace("-", "");
        }
    }
}
