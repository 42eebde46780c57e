/*
 * The task a phone-control request hands its runner (SwitchRunnable2 kind 17, kind 0 here): the
 * command is run against the controller, and its answer is the task's value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ControlTask implements Function0 {
    public final PhoneController controller;
    public final ControlCommand command;
    public final int kind;

    public ControlTask(PhoneController controller, ControlCommand command, int kind) {
        this.controller = controller;
        this.command = command;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.command.run(this.controller);
    }
}
