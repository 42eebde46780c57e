/*
 * One-argument callbacks on the phone controller (merged lambdas); kind 10: the local OCR was
 * switched on or off (the Boolean given).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ControllerCallback implements Function1 {
    public final PhoneController controller;
    public final int kind;

    public ControllerCallback(PhoneController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        controller.setLocalOcrEnabled((Boolean) value);
        return Unit.INSTANCE;
    }
}
