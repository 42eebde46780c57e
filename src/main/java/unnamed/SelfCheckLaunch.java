/*
 * Runs a started self-check on the coordinator's executor: its channel and display steps (MultiTask
 * kind 4, which asks the helper for the self-check's target on a background display under a fresh
 * step nonce), then the helper releases the target, whose receipt ends the run (SelfCheckCallback).
 * A run that did not start was already cleaned up and only finishes.
 */
package unnamed;

import android.os.Bundle;

import java.util.UUID;

public final class SelfCheckLaunch implements Runnable {
    public final boolean started;
    public final SelfCheckCoordinator coordinator;
    public final SelfCheckRun run;

    public SelfCheckLaunch(boolean started, SelfCheckCoordinator coordinator, SelfCheckRun run) {
        this.started = started;
        this.coordinator = coordinator;
        this.run = run;
    }

    @Override
    public void run() {
        if (!started) {
            run.onFinished.invoke();
            return;
        }
        String step = UUID.randomUUID().toString();
        new MultiTask(coordinator, run, new StepTimer(ElapsedClock.INSTANCE.invoke()), new Completion(), step, run.handle).invoke();
        Bundle release = SelfCheckCoordinator.buildRequest(run, "selfCheckTargetRelease", step);
        release.putString("owner", run.scope.getOwner());
        run.scope.release(run.borrow.channel.execute(release));
        coordinator.abandon(run);
    }
}
