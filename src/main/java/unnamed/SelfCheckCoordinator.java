/*
 * The phone self-check: at most one run at a time, started through a reservation (pendingStart)
 * and answered with status maps {v, accepted, outcome, run}. A run holds a lease on phone control
 * and the borrowed privileged channel until cleanup. revoke ends the reservation and the run of
 * one engine generation (any generation for null).
 */
package unnamed;

import android.os.Bundle;

import io.github.taldafen.dsh_app.phone.background.BackgroundControl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class SelfCheckCoordinator {
    public final Object lock = new Object();
    public final SelfCheckHost host;
    public final BackgroundControl backgroundControl;
    public final Executor executor;
    public final Function0 isSupported;
    public final Function0 blockingOutcome;
    public final Function0 onStarted;
    public PendingStart pendingStart;
    public SelfCheckRun activeRun;

    public SelfCheckCoordinator(SelfCheckHost host, BackgroundControl backgroundControl, Executor executor,
            Function0 isSupported, Function0 blockingOutcome, Function0 onStarted) {
        this.host = host;
        this.backgroundControl = backgroundControl;
        this.executor = executor;
        this.isSupported = isSupported;
        this.blockingOutcome = blockingOutcome;
        this.onStarted = onStarted;
    }

    public final LinkedHashMap outcomeResult(SelfCheckOutcome outcome) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put("v", 1);
        result.put("accepted", false);
        result.put("outcome", outcome.wireName);
        return result;
    }

    /** Called under lock. */
    public final LinkedHashMap statusResult(boolean accepted, SelfCheckOutcome outcome) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put("v", 1);
        result.put("accepted", accepted);
        result.put("outcome", outcome != null ? outcome.wireName : null);
        SelfCheckRun run = activeRun;
        if (run == null) {
            result.put("run", null);
        } else {
            LinkedHashMap<String, Object> state = new LinkedHashMap<>();
            state.put("runHandle", run.handle);
            state.put("profile", run.profile.wireName);
            state.put("running", run.running);
            state.put("cancelled", run.cancelled);
            state.put("phase", run.phase);
            state.put("outcome", run.outcome != null ? run.outcome.wireName : null);
            state.put("steps", new ArrayList<Map<String, Object>>(run.steps.values()));
            result.put("run", state);
        }
        return result;
    }

    public final LinkedHashMap abandonStart(PendingStart pending, SelfCheckOutcome outcome) {
        synchronized (lock) {
            if (pendingStart == pending) {
                pendingStart = null;
            }
            return statusResult(false, outcome);
        }
    }

    public final LinkedHashMap cancelRun(String runHandle) {
        boolean cancelled = false;
        synchronized (lock) {
            SelfCheckRun run = activeRun;
            if (run != null && run.handle.equals(runHandle) && run.running) {
                run.cancelled = true;
                run.outcome = SelfCheckOutcome.CANCELLED;
                run.phase = "cleaning";
                cancelled = true;
            }
            return statusResult(cancelled, cancelled ? null : SelfCheckOutcome.INVALID_ARGUMENTS);
        }
    }

    /** Cancels the reservation and the running run of token's generation (of any, for null). */
    public final void revoke(Object token) {
        synchronized (lock) {
            PendingStart pending = pendingStart;
            if (pending != null && (token == null || pending.token == token)) {
                pending.cancelled = true;
            }
            SelfCheckRun run = activeRun;
            if (run != null && run.running && (token == null || run.token == token)) {
                run.cancelled = true;
                run.outcome = SelfCheckOutcome.CANCELLED;
                run.phase = "cleaning";
            }
        }
    }

    /** Whether run is still the active run and not cancelled. */
    public final boolean isCurrent(SelfCheckRun run) {
        synchronized (lock) {
            return activeRun == run && run.running && !run.cancelled;
        }
    }

    /** Ends a run that is no longer current (once): what it holds goes back and its caller is told. */
    public final void abandon(SelfCheckRun run) {
        synchronized (lock) {
            if (!run.running) {
                return;
            }
        }
        cleanup(run);
        onStarted.invoke();
        run.onFinished.invoke();
    }

    /** Ends the run at step: the step gets its last result, the steps after it are skipped. */
    public final void finishStep(SelfCheckRun run, SelfCheckStep step, StepResult result, boolean done, SelfCheckOutcome reason, long elapsedMs) {
        synchronized (lock) {
            SelfCheckSteps.recordStep(run.steps, step, result, done, reason != null ? reason.wireName : null, elapsedMs, 0);
            for (SelfCheckStep later : SelfCheckStep.values()) {
                if (later.ordinal() > step.ordinal() && !run.steps.containsKey(later)) {
                    SelfCheckSteps.recordStep(run.steps, later, StepResult.SKIPPED, true, SelfCheckOutcome.UNAVAILABLE.wireName, null, 0);
                }
            }
        }
        abandon(run);
    }

    /** Kotlin's default-argument form: bit 16 leaves reason out, bit 32 the elapsed time. */
    public static void updateStep(SelfCheckCoordinator coordinator, SelfCheckRun run, SelfCheckStep step, StepResult result,
            boolean done, SelfCheckOutcome reason, Long elapsedMs, int mask) {
        synchronized (coordinator.lock) {
            SelfCheckSteps.recordStep(run.steps, step, result, done, (mask & 16) != 0 || reason == null ? null : reason.wireName,
                    (mask & 32) != 0 ? null : elapsedMs, 0);
        }
        coordinator.onStarted.invoke();
    }

    /** A request to the privileged helper for run's step: {op, ABI version 1, targetRun, stepNonce}. */
    public static Bundle buildRequest(SelfCheckRun run, String op, String step) {
        Bundle request = new Bundle();
        request.putString("op", op);
        request.putInt(run.abiKey, 1);
        request.putString("targetRun", run.handle);
        request.putString("stepNonce", step);
        return request;
    }

    /** Gives back what the run holds and marks it finished. */
    public final void cleanup(SelfCheckRun run) {
        run.borrow.release();
        host.releaseLease(run.lease);
        synchronized (lock) {
            run.running = false;
            run.phase = "finished";
        }
    }
}
