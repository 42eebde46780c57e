/*
 * inspectSkillReplay's work on the runtime's executor: while the engine session it was asked under
 * is still the runtime's current one, the inspection's result goes to the callback (which answers
 * the channel); for a session that ended meanwhile the callback is not called.
 */
package unnamed;

import java.util.Map;

public final class ReplayInspection implements Runnable {
    public final DshController runtime;
    public final RuntimeSession session;
    public final String skillId;
    public final Map arguments;
    public final ContinuationHandler callback;

    public ReplayInspection(DshController runtime, RuntimeSession session, String skillId, Map arguments,
            ContinuationHandler callback) {
        this.runtime = runtime;
        this.session = session;
        this.skillId = skillId;
        this.arguments = arguments;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (runtime.isSessionCurrent(session)) {
            callback.invoke(new PluginResult());
        }
    }
}
