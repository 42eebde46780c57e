/*
 * Launcher callbacks (merged lambdas), one body per kind, over a WebEngineLauncher. 0: make the
 * launcher's process table. 1 and 2: long file work started (PRoot-link migration, turning
 * tawcroot's linked names into files); the controller counts as busy until it ends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LauncherAction implements Function0<Object>, Function1<Object, Object> {
    public final WebEngineLauncher launcher;
    public final int kind;

    public LauncherAction(WebEngineLauncher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) return new ProcessMap();
        throw new IllegalStateException("no launcher action of kind " + kind);
    }

    @Override
    public Object invoke(Object work) {
        switch (kind) {
            case 1:
                launcher.logger.setBusy(true);
                LaunchLogger.log(launcher.logger, "[dsh-app] direct: tidying " + work + " PRoot links");
                return Unit.INSTANCE;
            case 2:
                launcher.logger.setBusy(true);
                LaunchLogger.log(launcher.logger, "[dsh-app] tawcroot: turning " + work + " linked names into files");
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no launcher action of kind " + kind);
        }
    }
}
