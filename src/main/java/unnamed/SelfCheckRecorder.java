/*
 * Records the display step of a self-check run from the helper's answer to selfCheckTargetCreate.
 * The step passes only when the answer echoes this run's owner, run and step nonce under ABI
 * version 1 and reports ok with a ready display; then the display id is returned, else null (a
 * failure keeps the helper's error code as its reason).
 * Callers hold the coordinator's lock.
 */
package unnamed;

import java.util.Map;

public final class SelfCheckRecorder {
    public final Map<SelfCheckStep, Map<String, Object>> steps;

    public SelfCheckRecorder(Map<SelfCheckStep, Map<String, Object>> steps) {
        this.steps = steps;
    }

    public final Integer record(long elapsed, Object owner, Object targetRun, Object stepNonce, Object abiVersion, Object ok,
            Object error, Object displayReady, Object displayId, Object mainVectorResult, Object globalFocusResult,
            String expectedOwner, String run, String step) {
        boolean echoed = Checks.areEqual(owner, expectedOwner) && Checks.areEqual(targetRun, run)
                && Checks.areEqual(stepNonce, step) && Checks.areEqual(abiVersion, 1);
        if (!echoed) {
            SelfCheckSteps.recordStep(steps, SelfCheckStep.DISPLAY, StepResult.FAIL, true,
                    SelfCheckOutcome.UNSUPPORTED_PEER.wireName, elapsed, 0);
            return null;
        }
        if (!Boolean.TRUE.equals(ok) || !Boolean.TRUE.equals(displayReady) || !(displayId instanceof Integer)) {
            SelfCheckSteps.recordStep(steps, SelfCheckStep.DISPLAY, StepResult.FAIL, true,
                    error instanceof String ? (String) error : SelfCheckOutcome.UNAVAILABLE.wireName, elapsed, 0);
            return null;
        }
        SelfCheckSteps.recordStep(steps, SelfCheckStep.DISPLAY, StepResult.PASS, true, null, elapsed, 0);
        return (Integer) displayId;
    }
}
