/*
 * Installer callbacks (merged lambdas), one per kind. 29: the sync EngineUpgrade runs before it
 * marks a root filesystem installed: the installer's own file-system sync.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InstallerCallback implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    public InstallerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 29:
                ((RuntimeInstaller) owner).dispatcher.invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no installer callback of kind " + kind);
        }
    }
}
