/*
 * Wraps a block so that running it first marks the captured flag as started, then returns the
 * block's value. Only kind 4 is made (DispatchLambda kind 9).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class VadPoster implements Function0 {
    public final Function0 block;
    public final ChangeFlag started;
    public final int kind;

    public VadPoster(Function0 block, ChangeFlag started, int kind) {
        this.block = block;
        this.started = started;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        started.value = true;
        return block.invoke();
    }
}
