/*
 * Runs a block posted to the main thread (merged lambda; kind 2: PromptCoordinator.runOnMainThread).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Function0 block;

    public MainThreadTask(int kind, Function0 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final void run() {
        block.invoke();
    }
}
