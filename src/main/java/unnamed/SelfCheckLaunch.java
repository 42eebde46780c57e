/*
 * Runs a started self-check on the coordinator's executor: the privileged channel is probed, then
 * the background display is checked when the channel answered. A cancelled run stops between
 * steps. The run is cleaned up and its finish callback runs at the end; a run that did not start
 * was already cleaned up and only finishes.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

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
        if (started) {
            long begin = SystemClock.elapsedRealtime();
            boolean channelOk = false;
            synchronized (coordinator.lock) {
                SelfCheckSteps.recordStep(run.steps, SelfCheckStep.CHANNEL, StepResult.RUNNING, false, null, null, 24);
            }
            Bundle reply = run.borrow.probe("probe");
            synchronized (coordinator.lock) {
                long elapsed = SystemClock.elapsedRealtime() - begin;
                if (reply == null) {
                    SelfCheckSteps.recordStep(run.steps, SelfCheckStep.CHANNEL, StepResult.UNKNOWN, true, "channelUnavailable", elapsed, 0);
                } else if (!Boolean.TRUE.equals(reply.get("ok"))) {
                    SelfCheckSteps.recordStep(run.steps, SelfCheckStep.CHANNEL, StepResult.FAIL, true, "unsupportedPeer", elapsed, 0);
                } else {
                    SelfCheckSteps.recordStep(run.steps, SelfCheckStep.CHANNEL, StepResult.PASS, true, null, elapsed, 16);
                    channelOk = true;
                }
                if (!channelOk || run.cancelled) {
                    SelfCheckSteps.recordStep(run.steps, SelfCheckStep.DISPLAY, StepResult.SKIPPED, true, "unavailable", null, 16);
                }
            }
            if (channelOk && !run.cancelled) {
                long displayBegin = SystemClock.elapsedRealtime();
                Bundle display = run.borrow.probe("selfCheckTargetCreate");
                synchronized (coordinator.lock) {
                    boolean ok = display != null && Boolean.TRUE.equals(display.get("ok"));
                    SelfCheckSteps.recordStep(run.steps, SelfCheckStep.DISPLAY, ok ? StepResult.PASS : StepResult.FAIL, true,
                            ok ? null : "unavailable", SystemClock.elapsedRealtime() - displayBegin, 0);
                }
            }
            coordinator.cleanup(run);
        }
        run.onFinished.invoke();
    }
}
