/*
 * The validity check of a prompt a worker raised (kind 0 a native confirmation, 1 a handoff): an
 * answer counts only while phone control is on and the task's tracker still accepts the run that
 * raised it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PromptListener implements Function0 {
    public final PromptCoordinator coordinator;
    public final TaskTracker tracker;
    public final GridPosition owner;
    public final int kind;

    public PromptListener(PromptCoordinator coordinator, TaskTracker tracker, GridPosition owner, int kind) {
        this.coordinator = coordinator;
        this.tracker = tracker;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return !((Boolean) coordinator.isStaleCheck.invoke()) && tracker.accepts(owner);
    }
}
