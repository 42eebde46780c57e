/*
 * The task of a phone-control request whose answer is already known (SwitchRunnable2 kind 18,
 * kind 1 here): the runner carries the request and the task's value is that answer map.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ControlMapTask implements Function0 {
    public final PhoneController controller;
    public final Map answer;
    public final int kind;

    public ControlMapTask(PhoneController controller, Map answer, int kind) {
        this.controller = controller;
        this.answer = answer;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.answer;
    }
}
