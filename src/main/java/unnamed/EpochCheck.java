/*
 * Whether a privileged action queued under an epoch of the handler's action gate is still wanted:
 * no later select() has moved the gate on.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class EpochCheck implements Function0 {
    public final int kind;
    public final long epoch;
    public final PhoneChannelHandler owner;

    public EpochCheck(int kind, long epoch, PhoneChannelHandler owner) {
        this.kind = kind;
        this.epoch = epoch;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.actionGate.isCurrent(epoch);
    }
}
