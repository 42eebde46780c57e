/*
 * Runtime callbacks over the controller (merged lambdas), one body per kind. 6: a backup scan
 * reached a backup; 9: record a plugin set as the last good one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function1<Object, Object> {
    public final DshController controller;
    public final int kind;

    public IndexedCallback(DshController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 6:
                controller.log("[dsh-app] backup found: " + value);
                return Unit.INSTANCE;
            case 9:
                try {
                    RestorePoints.saveLastKnownGood(controller.lastKnownGoodFile, (PluginSet) value);
                } catch (Exception error) {
                    throw new IllegalStateException(error.getMessage(), error);
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no runtime callback of kind " + kind);
        }
    }
}
