/*
 * Records steps of a self-check run as {step, result, final, reason, elapsedMs} maps, one per
 * step, in step order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelfCheckSteps {
    private SelfCheckSteps() {
    }

    /** Kotlin's default-argument form: bit 8 leaves reason out, bit 16 the elapsed time. */
    public static void recordStep(Map<SelfCheckStep, Map<String, Object>> steps, SelfCheckStep step, StepResult result,
            boolean done, String reason, Long elapsedMs, int mask) {
        LinkedHashMap<String, Object> entry = new LinkedHashMap<>();
        entry.put("step", step.wireName);
        entry.put("result", result.wireName);
        entry.put("final", done);
        entry.put("reason", reason);
        entry.put("elapsedMs", elapsedMs);
        steps.put(step, entry);
    }
}
