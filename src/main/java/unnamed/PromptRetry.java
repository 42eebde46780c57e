/*
 * Waits for an activity to show a prompt in: checks every 100 ms until deadline (elapsed realtime);
 * a live activity gets the prompt, and a prompt still without one at the deadline ends as
 * UNAVAILABLE. The coordinator drops it from its handler once the prompt ends.
 */
package unnamed;

import android.os.SystemClock;

public final class PromptRetry implements Runnable {
    public final PromptState state;
    public final PromptCoordinator coordinator;
    public final long deadline;

    public PromptRetry(PromptState state, PromptCoordinator coordinator, long deadline) {
        this.state = state;
        this.coordinator = coordinator;
        this.deadline = deadline;
    }

    @Override
    public final void run() {
        if (!state.isPending()) {
            return;
        }
        if (coordinator.activity != null && coordinator.isActivityAlive()) {
            coordinator.showPrompt(state, true);
        } else if (SystemClock.elapsedRealtime() < deadline) {
            coordinator.handler.postDelayed(this, 100L);
        } else {
            PromptState.complete(state, OutcomeStatus.UNAVAILABLE, "unavailable", null, 4);
        }
    }
}
