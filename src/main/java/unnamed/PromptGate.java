/*
 * Whether a permission prompt may still be shown for a task: only while the task location names
 * the tracker's current run and both validity checks the caller hands in still hold.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PromptGate {
    private PromptGate() {
    }

    public static boolean canPrompt(TaskTracker tracker, GridPosition location, Function0 firstCheck, Function0 secondCheck) {
        return tracker.accepts(location) && Boolean.TRUE.equals(firstCheck.invoke()) && Boolean.TRUE.equals(secondCheck.invoke());
    }
}
