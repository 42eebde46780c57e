/*
 * Asks the user from a worker thread and blocks for the answer: a native confirmation of a phone
 * action, a handoff of the screen (with or without an owning task), and status reports. Both the
 * prompt coordinator (prompts in the app and notifications) and the accessibility overlay serve
 * it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface PromptHandler {
    PermissionChoice confirm2(ConfirmRequest request);

    PromptResult awaitResult(long timeoutMs, String message) throws InterruptedException;

    PromptResult awaitDecision(String message, long timeoutMs, IdleOptions options) throws InterruptedException;

    void reportState(String message, Function1 callback);

    /** A handoff for the task run that owner names, waiting at most ten minutes. */
    default PromptResult submit(String message, IdleOptions options, GridPosition owner) {
        try {
            return awaitDecision(message, 600000L, options);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return PromptResult.STOP;
        }
    }
}
