/*
 * One display of a prompt on a surface. Its nonce ties intents from that display (a tapped
 * notification) back to it. Only the state's current display may answer; dismissing it leaves
 * the prompt pending for another display.
 */
package unnamed;

public final class PhonePromptRequest {
    public final PromptState state;
    public final PromptSurface surface;
    public final String nonce;
    public volatile boolean interactive = true;
    /** The surface's show callback this display is shown with (request → hide callback). */
    public volatile kotlin.jvm.functions.Function1 handler;

    public PhonePromptRequest(PromptState state, PromptSurface surface, String nonce) {
        this.state = state;
        this.surface = surface;
        this.nonce = nonce;
        state.mode = surface;
    }

    /** Answers the prompt, if this display is still current; for a task run that ended it ends as stale. */
    public final boolean choose(PromptChoice choice) {
        if (!state.isCurrent(this)) {
            return false;
        }
        interactive = false;
        if (state.check != null && !Boolean.TRUE.equals(state.check.invoke())) {
            return state.cancel("stale");
        }
        return state.finish(new PromptOutcome(choice.status, null, null));
    }

    /** Takes this display down without answering. */
    public final void dismiss() {
        interactive = false;
        synchronized (state.lock) {
            if (state.activeRequest == this) {
                state.activeRequest = null;
            }
        }
    }
}
