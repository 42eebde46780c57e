/*
 * A Function1 whose kind picks the body. 8: the reply to the pet's switchHost event, which needs
 * no handling. 23: a kept SyncGroup's wire name, joined into the reset's log line.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 23:
                return ((SyncGroup) value).getWire();
            default:
                return Unit.INSTANCE;
        }
    }
}
